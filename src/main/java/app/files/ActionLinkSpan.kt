/*
 * A clickable text span that runs the LegalLinkAction on tap. It draws its text in the fixed
 * color, always underlined, on top of the default link styling.
 */
package app.files

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import app.auth.ui.LegalLinkAction

class ActionLinkSpan(
    private val callback: LegalLinkAction,
    @ColorInt private val color: Int
) :
    ClickableSpan() {

    override fun onClick(textView: View) {
        callback.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
