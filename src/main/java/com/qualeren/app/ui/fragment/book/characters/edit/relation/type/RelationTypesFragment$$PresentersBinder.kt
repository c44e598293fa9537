package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter field Moxy fills for RelationTypesFragment (Moxy finds this class by its name). */
class `RelationTypesFragment$$PresentersBinder` : PresenterBinder<RelationTypesFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RelationTypesFragment>> = listOf(
        // The name "presenter" must match the @InjectPresenter property in RelationTypesFragment.
        object : PresenterField<RelationTypesFragment>("presenter", null, RelationTypesPresenter::class.java) {
            override fun bind(container: RelationTypesFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as RelationTypesPresenter
            }

            override fun providePresenter(delegated: RelationTypesFragment): MvpPresenter<*> = RelationTypesPresenter()
        }
    )
}
