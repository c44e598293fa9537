package com.qualeren.app.ui.fragment.library

import com.qualeren.app.presentation.library.LibraryPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

/**
 * Lists the presenter fields Moxy fills for LibraryFragment.
 */
class `LibraryFragment$$PresentersBinder` : PresenterBinder<LibraryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LibraryFragment>> {
        // The name "presenter" must match the @InjectPresenter property in LibraryFragment.
        return arrayListOf<PresenterField<in LibraryFragment>>(
            FragmentPresenterBinder(LibraryPresenter::class.java, "presenter", null)
        )
    }
}
