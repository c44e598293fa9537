/*
 * Tells Moxy which fields of EditCharacterFragment receive a presenter. The list holds exactly one
 * PresenterFieldBinder, naming the presenter field and the EditCharacterPresenter class.
 */
package com.qualeren.app.ui.fragment.book.characters.edit

import app.callback.PresenterFieldBinder

import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditCharacterFragment$$PresentersBinder` : PresenterBinder<EditCharacterFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditCharacterFragment>> {
        val list = ArrayList<PresenterField<in EditCharacterFragment>>(1)
        list.add(PresenterFieldBinder(EditCharacterPresenter::class.java, "presenter", null, 0))
        return list
    }
}
