/*
 * Turns note text that ends with noteId= and a numeric id into a Spannable. Each hashtag becomes a
 * LinkClickableSpan tied to that id, and the id part is shrunk to zero size.
 */
package app.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import app.binding.NoteBinding
import notes.HashtagClickHandler

class LinkSpannableFactory(
        val hashtagRouter: NoteItem,
        val host: NoteBinding
) : Spannable.Factory() {

    override fun newSpannable(source: CharSequence): Spannable {
        // For Camp by #river todaynoteId=42 the pieces are Camp by #river today and 42. The last
        // piece must parse as a Long, or toLong throws.
        val components = source.split("noteId=")
        val id = components.last().toLong()
        val text = components.first()

        val sp = SpannableString(source)

        Regex("(#\\w+)").findAll(text).forEach { hashtag ->
            val dataString = hashtag.value
            // Hashtags are searched only in the text before the id, so their offsets also hold in
            // the full source: #river at index 8 gets a span from 8 to 14, and the zero-size span
            // runs from 20 to 29.
            val spanStart = hashtag.range.first
            val onLinkClick = HashtagClickHandler(hashtagRouter, id, 1)

            val spanEnd = spanStart + dataString.length
            sp.setSpan(
                    LinkClickableSpan(dataString, onLinkClick, host),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            sp.removeSpan(dataString)
        }

        // Zero-size text hides everything after the visible part
        val textEnd = text.length
        sp.setSpan(
                AbsoluteSizeSpan(0, true),
                textEnd,
                source.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return sp
    }
}
