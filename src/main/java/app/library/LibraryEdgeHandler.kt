/*
 * Reacts to a swipe edge on a library item, and kind chooses the item type: kind 0 takes a Book
 * and any other kind a BookGroup. A wrong type for either argument throws ClassCastException. A
 * left swipe on a book opens its scenes tab with a create-scene action. A right swipe on a book
 * launches a presenter coroutine and then shows a confirmation dialog. The dialog's Delete button
 * runs BookDialogHandler with kind 2, which dismisses it and calls presenter.checkBook. For a
 * group, only a right swipe does anything: it opens the group delete dialog.
 */
package app.library

import dialog.DialogAction
import dialog.DialogType
import app.coroutine.LibraryPresenterSuspendLambda
import app.files.BookTab
import app.files.SwipeEdge
import app.runtime.bookActionArgs
import dialogs.showDialog
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.ActionType
import kotlinx.coroutines.launch
import moxy.presenterScope
import java.util.Locale

class LibraryEdgeHandler(
    val fragment: LibraryFragment,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(itemValue: Any?, edgeValue: Any?): Any? {
        when (kind) {
            0 -> {
                val book = itemValue as Book
                val edge = edgeValue as SwipeEdge
                with(fragment) {
                    // Edges other than LEFT and RIGHT match no branch and do nothing.
                    when (edge) {
                        SwipeEdge.LEFT -> {
                            showBookCover(bookActionArgs(book.id, BookTab.SCENES, ActionType.CREATE_SCENE))
                        }
                        SwipeEdge.RIGHT -> {
                            with(presenter) {
                                // Launched before the dialog is shown, so this coroutine runs
                                // whether or not the deletion is later confirmed or cancelled.
                                presenterScope.launch { LibraryPresenterSuspendLambda(this@with, 8)(null) }
                            }
                            showDialog(
                                requireContext(),
                                DialogType.DEFAULT,
                                getString(R.string.delete_book_header),
                                String.format(Locale.getDefault(),
                                    getString(R.string.delete_book_message),
                                    book.name
                                ),
                                false,
                                listOf(
                                    DialogAction(getString(R.string.cancel)) {},
                                    DialogAction(getString(R.string.delete),
                                        BookDialogHandler(fragment, book, 2)
                                    )
                                )
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                val group = itemValue as BookGroup
                val edge = edgeValue as SwipeEdge
                with(fragment) {
                    // Left swipes and any other edge on a group are ignored.
                    if (edge == SwipeEdge.RIGHT) {
                        showDeleteGroupDialog(group)
                    }
                }
                return Unit
            }
        }
    }
}
