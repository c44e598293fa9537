/*
 * Lets Moxy create NoteTagsPresenter and store it in NoteTagsFragment.presenter:
 * getPresenterFields lists the one field, providePresenter builds the presenter and bind sets it.
 */
package com.qualeren.app.ui.fragment.book.notes.tags

import com.qualeren.app.presentation.book.notes.tags.NoteTagsPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field of [NoteTagsFragment] (Moxy finds a screen's binder by this name).
 */
class `NoteTagsFragment$$PresentersBinder` : PresenterBinder<NoteTagsFragment>() {
    /**
     * The list holds one field, tagged with the name of the property it fills.
     */
    override fun getPresenterFields() = listOf<PresenterField<in NoteTagsFragment>>(
        object : PresenterField<NoteTagsFragment>("presenter", null, NoteTagsPresenter::class.java) {
            override fun bind(container: NoteTagsFragment, presenter: MvpPresenter<*>) {
                // The cast throws ClassCastException if Moxy hands over a presenter of another
                // class.
                container.presenter = presenter as NoteTagsPresenter
            }

            override fun providePresenter(delegated: NoteTagsFragment): MvpPresenter<*> = NoteTagsPresenter()
        }
    )
}
