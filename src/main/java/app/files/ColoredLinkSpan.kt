/*
 * A clickable text span that calls the callback on tap. It draws underlined text in a color
 * resource that is looked up through the context each time the span is drawn, after the default
 * link styling.
 */
package app.files

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes

class ColoredLinkSpan(
    private val callback: () -> Unit,
    private val context: Context,
    @ColorRes private val colorRes: Int
) :
    ClickableSpan() {

    override fun onClick(textView: View) {
        callback()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.getColor(colorRes)
        ds.isUnderlineText = true
    }
}
