/*
 * Tells Moxy the one presenter field of RelationSchemeFragment: a PresenterFieldBinder that names
 * the RelationSchemePresenter class and the field "presenter", the field marked @InjectPresenter
 * in that fragment.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `RelationSchemeFragment$$PresentersBinder` : PresenterBinder<RelationSchemeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in RelationSchemeFragment>> {
        val list = ArrayList<PresenterField<in RelationSchemeFragment>>(1)
        list.add(PresenterFieldBinder(RelationSchemePresenter::class.java, "presenter", null, 13))
        return list
    }
}
