package com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme

import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lets Moxy find the field to inject. "presenter" must match the property name in
 * RelationSchemeFragment.
 */
open class `RelationSchemeFragment$$PresentersBinder` : PresenterBinder<RelationSchemeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RelationSchemeFragment>> {
        val list = ArrayList<PresenterField<in RelationSchemeFragment>>(1)
        list.add(object : PresenterField<RelationSchemeFragment>("presenter", null, RelationSchemePresenter::class.java) {
            override fun bind(container: RelationSchemeFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as RelationSchemePresenter
            }

            override fun providePresenter(delegated: RelationSchemeFragment): MvpPresenter<*> = RelationSchemePresenter()
        })
        return list
    }
}
