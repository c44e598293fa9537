package com.qualeren.app.ui.fragment.library

import com.qualeren.app.presentation.library.LibraryFlowPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

/**
 * Registers the LibraryFlowPresenter held in the fragment's "presenter" field.
 */
class `LibraryFlowFragment$$PresentersBinder` : PresenterBinder<LibraryFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LibraryFlowFragment>> =
        arrayListOf(
            FragmentPresenterBinder(LibraryFlowPresenter::class.java, "presenter", null, 13)
        )
}
