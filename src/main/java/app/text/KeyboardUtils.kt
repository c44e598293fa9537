package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.files.ColoredLinkSpan

/**
 * Text helpers of the sign-in screens, written from AuthStartFragment's call.
 */
object KeyboardUtils {

    /**
     * The text, a space, then the link text in the given colour, underlined; tapping it runs onClick.
     */
    fun buildTextWithLink(
        context: Context,
        @StringRes textRes: Int,
        @StringRes linkRes: Int,
        @ColorRes colorRes: Int,
        onClick: () -> Unit
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(context.getString(textRes)).append(" ")
        val start = builder.length
        builder.append(context.getString(linkRes))
        builder.setSpan(ColoredLinkSpan(onClick, context, colorRes), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
