package com.qualeren.app.ui.fragment.book.characters.edit


import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditCharacterFragment$$PresentersBinder` : PresenterBinder<EditCharacterFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditCharacterFragment>> {
        val list = ArrayList<PresenterField<in EditCharacterFragment>>(1)
        // Registers the one injected field. The name must match the `presenter` property in the
        // fragment.
        list.add(object : PresenterField<EditCharacterFragment>("presenter", null, EditCharacterPresenter::class.java) {
            override fun bind(container: EditCharacterFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditCharacterPresenter
            }

            override fun providePresenter(delegated: EditCharacterFragment): MvpPresenter<*> = EditCharacterPresenter()
        })
        return list
    }
}
