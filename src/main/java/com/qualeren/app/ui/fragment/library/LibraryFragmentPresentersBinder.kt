/*
 * Tells Moxy how to fill LibraryFragment's presenter field: a single PresenterField named
 * "presenter" with no tag, which creates a new LibraryPresenter when asked and stores the instance
 * Moxy supplies into the fragment through a cast.
 */
package com.qualeren.app.ui.fragment.library

import com.qualeren.app.presentation.library.LibraryPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LibraryFragment$$PresentersBinder` : PresenterBinder<LibraryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LibraryFragment>> {
        return arrayListOf<PresenterField<in LibraryFragment>>(
            object : PresenterField<LibraryFragment>("presenter", null, LibraryPresenter::class.java) {
                override fun bind(container: LibraryFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as LibraryPresenter
                }

                override fun providePresenter(delegated: LibraryFragment): MvpPresenter<*> = LibraryPresenter()
            }
        )
    }
}
