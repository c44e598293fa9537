/*
 * Moxy binder for LibraryFlowFragment. It lists a single field, "presenter", with a null tag.
 * providePresenter creates a fresh LibraryFlowPresenter, and bind casts what Moxy passes and
 * stores it in the fragment.
 */
package com.qualeren.app.ui.fragment.library

import com.qualeren.app.presentation.library.LibraryFlowPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LibraryFlowFragment$$PresentersBinder` : PresenterBinder<LibraryFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LibraryFlowFragment>> =
        arrayListOf(
            object : PresenterField<LibraryFlowFragment>("presenter", null, LibraryFlowPresenter::class.java) {
                override fun bind(container: LibraryFlowFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as LibraryFlowPresenter
                }

                override fun providePresenter(delegated: LibraryFlowFragment): MvpPresenter<*> = LibraryFlowPresenter()
            }
        )
}
