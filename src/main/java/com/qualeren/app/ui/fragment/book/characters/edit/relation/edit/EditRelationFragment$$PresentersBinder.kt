package com.qualeren.app.ui.fragment.book.characters.edit.relation.edit

import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter field Moxy fills for EditRelationFragment (Moxy finds this class by its name). */
class `EditRelationFragment$$PresentersBinder` : PresenterBinder<EditRelationFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditRelationFragment>> = listOf(
        // The name "presenter" must match the @InjectPresenter property in EditRelationFragment.
        object : PresenterField<EditRelationFragment>("presenter", null, EditRelationPresenter::class.java) {
            override fun bind(container: EditRelationFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditRelationPresenter
            }

            override fun providePresenter(delegated: EditRelationFragment): MvpPresenter<*> = EditRelationPresenter()
        }
    )
}
