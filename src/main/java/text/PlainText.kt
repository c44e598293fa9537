package text

import android.text.Html

/**
 * The number of words in a stored rich text once its markup is dropped; the book's writing steps
 * count their progress with it.
 */
fun String.toPlainText(): Int =
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
        .split(Regex("\\s+")).count { it.isNotBlank() }
