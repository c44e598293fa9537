/*
 * Tells Moxy the one presenter field of EditRelationTypeFragment: a PresenterFieldBinder that
 * names the EditRelationTypePresenter class and the field "presenter", the field marked
 * @InjectPresenter in that fragment.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditRelationTypeFragment$$PresentersBinder` : PresenterBinder<EditRelationTypeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditRelationTypeFragment>> {
        val list = ArrayList<PresenterField<in EditRelationTypeFragment>>(1)
        list.add(PresenterFieldBinder(EditRelationTypePresenter::class.java, "presenter", null, 15))
        return list
    }
}
