/*
 * Lets Moxy fill NotesFragment's single presenter field: it names the field "presenter" of type
 * NotesPresenter, creates a fresh NotesPresenter when asked, and casts and stores the bound
 * instance in the fragment's lateinit field.
 */
package com.qualeren.app.ui.fragment.book.notes

import com.qualeren.app.presentation.book.notes.NotesPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field of [NotesFragment].
 */
class `NotesFragment$$PresentersBinder` : PresenterBinder<NotesFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in NotesFragment>>(
        object : PresenterField<NotesFragment>("presenter", null, NotesPresenter::class.java) {
            override fun bind(container: NotesFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as NotesPresenter
            }

            override fun providePresenter(delegated: NotesFragment): MvpPresenter<*> = NotesPresenter()
        }
    )
}
