/*
 * Handles clicks on the book color screen by kind: 0 exits through the fragment's router, and any
 * other value shows progress, posts a TypedNameEvent, then shows the empty state.
 */
package app.ui.editbookcolor

import android.view.View
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import app.event.TypedNameEvent

class EditBookColorClickListener(
    private val fragment: EditBookColorFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.router.exit()
            else -> {
                fragment.presenter.viewState.showProgress()
                // A null bookId is sent as an empty string, and a null colorPicker throws.
                fragment.presenter.eventBus.post(
                    TypedNameEvent(
                        fragment.presenter.bookId ?: "",
                        fragment.presenter.colorPicker!!
                    )
                )
                fragment.presenter.viewState.showEmptyState()
            }
        }
    }
}
