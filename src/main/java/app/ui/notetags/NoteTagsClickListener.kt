/*
 * Click listener for the note-tags screen. Kind 0 only shows the fragment's empty state. Any other
 * kind first posts a TaggedNoteEvent with the presenter's tagId and a null tag, then shows the
 * empty state through the view state.
 */
package app.ui.notetags

import android.view.View

import com.qualeren.app.ui.fragment.book.notes.tags.NoteTagsFragment

import app.event.TaggedNoteEvent

class NoteTagsClickListener(private val fragment: NoteTagsFragment, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    return when(kind) {
      0 -> {
        fragment.showEmptyState()
      }
      else -> {
        val presenter = fragment.presenter
        presenter.eventBus.post(TaggedNoteEvent(presenter.tagId, null))
        presenter.viewState.showEmptyState()
      }
    }
  }
}
