package notes

import app.ui.adapter.NoteItem

/**
 * A tapped hashtag in the text of note [noteId]: kind 1 hands the tag (without "#") to the row's
 * tag callback (the notes screen filters by it).
 */
class HashtagClickHandler(val item: NoteItem, val noteId: Long, val kind: Int) : (String) -> Unit {

    override fun invoke(tag: String) {
        item.onLongClick(tag)
    }
}
