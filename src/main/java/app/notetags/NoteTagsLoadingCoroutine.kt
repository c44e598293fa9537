/*
 * Receives a coroutine result and, based on mode, passes it on to the presenter's view state. Both
 * branches hide the progress indicator first, so it is cleared whether loading succeeded or
 * failed.
 */
package app.notetags

import app.listeners.ActionCallback
import com.qualeren.domain.model.NoteTag as TagModel
import com.qualeren.app.presentation.book.notes.tags.NoteTagsPresenter

/**
 * Mode 0 shows the loaded tags, any other mode handles a loading error.
 */
class NoteTagsLoadingCoroutine(
    private val presenter: NoteTagsPresenter,
    private val mode: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (this.mode) {
            0 -> {
                // In mode 0 the value must be a List, or this cast throws ClassCastException.
                val tags = value as List<TagModel>
                this.presenter.getViewState().hideProgress()
                this.presenter.getViewState().showItems(
                    tags, presenter.selectedTagId
                )
            }

            else -> {
                // Any other mode needs an Exception here; a null value fails the cast too.
                val e = value as Exception
                this.presenter.getViewState().hideProgress()
                presenter.errorHandler.handleError(
                    e, null, ActionCallback(presenter, 1)
                )
                // The empty state is shown only after the error has been passed to the handler.
                this.presenter.getViewState().showEmptyState()
            }
        }
    }
}
