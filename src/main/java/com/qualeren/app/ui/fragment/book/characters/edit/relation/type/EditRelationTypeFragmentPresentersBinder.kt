package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lets Moxy find the field to inject. "presenter" must match the property name in
 * EditRelationTypeFragment.
 */
open class `EditRelationTypeFragment$$PresentersBinder` : PresenterBinder<EditRelationTypeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditRelationTypeFragment>> {
        val list = ArrayList<PresenterField<in EditRelationTypeFragment>>(1)
        list.add(object : PresenterField<EditRelationTypeFragment>("presenter", null, EditRelationTypePresenter::class.java) {
            override fun bind(container: EditRelationTypeFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditRelationTypePresenter
            }

            override fun providePresenter(delegated: EditRelationTypeFragment): MvpPresenter<*> = EditRelationTypePresenter()
        })
        return list
    }
}
