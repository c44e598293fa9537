/*
 * Draws link text in the platform link colour but without an underline.
 */
package pro.obnenor.lib.utils.common

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Url span no underline
 */
private class URLSpanNoUnderline protected constructor() : URLSpan(null as String?) {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Set after super, which turns underlining on, so this setting wins.
        textPaint.isUnderlineText = false
    }
}
