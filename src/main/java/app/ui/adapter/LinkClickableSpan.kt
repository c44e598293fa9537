/*
 * Handles a tap on a linked span in a note. A target starting with # goes to the hashtag handler
 * with the # removed. Any other target is parsed as a URI and opened through an ACTION_VIEW intent
 * from the note's context.
 */
package app.ui.adapter

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.binding.NoteBinding
import app.ui.binding.context
import notes.HashtagClickHandler

class LinkClickableSpan(
        val target: String,
        val onHashtagClick: HashtagClickHandler,
        val host: NoteBinding
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (target.startsWith("#")) {
            onHashtagClick.invoke(target.removePrefix("#"))
            return
        }

        val webpage: Uri = Uri.parse(target)
        val intent = Intent(Intent.ACTION_VIEW, webpage)

        host.context.startActivity(intent)
    }
}
