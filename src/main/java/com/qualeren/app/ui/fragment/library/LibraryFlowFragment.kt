/*
 * Flow container for the library section. Its first screen is built by class name from three
 * boolean arguments it was created with. Its view callbacks keep the last book and group counts
 * the presenter pushes.
 */
package com.qualeren.app.ui.fragment.library

import app.ui.base.FlowFragment
import com.qualeren.app.presentation.library.LibraryFlowPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.MvpView
import app.coroutine.LibraryFlowView
import moxy.presenter.InjectPresenter
import app.screens.ScreenFactory

class LibraryFlowFragment : FlowFragment(), LibraryFlowView {

    @InjectPresenter
    lateinit var presenter: LibraryFlowPresenter

    override val initialFlow: FragmentScreen get() {
        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // key reads as false.
        val isFirstBookCreated = requireArguments().getBoolean("FIRST_BOOK_CREATED")
        val isFirstAuth = requireArguments().getBoolean("IS_FIRST_AUTH")
        val isNewAccount = requireArguments().getBoolean("ACCOUNT_JUST_CREATED")
        // LibraryFragment by name until it compiles (see README)
        return ScreenFactory.create("com.qualeren.app.ui.fragment.library.LibraryFragment",
            "FIRST_BOOK_CREATED" to isFirstBookCreated,
            "IS_FIRST_AUTH" to isFirstAuth,
            "ACCOUNT_JUST_CREATED" to isNewAccount
        )
    }

    // LibraryFlowPresenter pushes the sizes of the book and group lists to its view.
    var booksCount = 0
    /**
     * Both counts start at 0 and change only through the two callbacks below, each overwriting the
     * previous value.
     */
    var groupsCount = 0

    override fun showBooksCount(count: Int) { booksCount = count }

    override fun showGroupsCount(count: Int) { groupsCount = count }

    companion object
}
