/*
 * Handles taps on the library screen, and the constructor's kind chooses the action. Kind 0 asks
 * for a new book group title in an input dialog. Kind 1 opens the edit-book screen with no book,
 * kind 2 opens settings and kind 3 opens the search screen. Any other value hands a
 * LibraryAppearanceToggle built on the presenter to the presenter's scope. Every branch runs
 * against the fragment, so its context, strings, presenter and navigation helpers must be usable
 * when the click arrives.
 */
package app.library

import app.screens.ScreenFactory
import android.view.View
import dialog.DialogAction
import app.ui.editbook.EditBookScreen
import app.callback.TextInputSetter
import app.coroutine.LibraryAppearanceToggle
import app.di3.ModuleLambda
import app.dispatch4.DialogResultCallback
import app.listeners.SearchPresenterHolder
import app.ui.dialog.showInputDialog
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import kotlin.jvm.internal.Ref.ObjectRef
import moxy.presenterScope

class LibraryClickListener(
    val fragment: LibraryFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Holds the group title typed into the dialog
                    val title = ObjectRef<String>()
                    // Gives the reference a non-null start value, so the create action never reads
                    // an unset element even if nothing is typed.
                    title.element = ""
                    // The same title reference goes to TextInputSetter, which writes into it, and
                    // to the Create action's ModuleLambda, which reads it later, so Create sees
                    // the latest text.
                    showInputDialog(
                        requireContext(),
                        null,
                        getString(R.string.create_book_group_header),
                        getString(R.string.enter_title),
                        null,
                        200,
                        null,
                        TextInputSetter(title, 15),
                        false,
                        listOf(
                            DialogAction(getString(R.string.create), ModuleLambda(15, fragment, title)),
                            DialogAction(getString(R.string.cancel), DialogResultCallback(9)),
                        )
                    )
                }
                1 -> {
                    // Passes a null BOOK argument, so EditBookScreen gets no existing book to
                    // edit.
                    showBookCover(ScreenFactory.create(EditBookScreen::class, "BOOK" to null))
                }
                2 -> {
                    // Unlike the other branches, this one navigates through showBook rather than
                    // showBookCover.
                    showBook(ScreenFactory.create(SettingsFragment::class))
                }
                3 -> {
                    showBookCover(ScreenFactory.create(SearchPresenterHolder::class))
                }
                else -> {
                    // Any kind other than 0 to 3, including negative values, falls through to this
                    // branch.
                    with(presenter) {
                        com.bumptech.glide.c_2.D(presenterScope, LibraryAppearanceToggle(this, null))
                    }
                }
            }
        }
    }
}
