/*
 * Tells Moxy how to fill WorldFeatureSectionsFragment's presenter field. It lists a single field
 * whose bind casts the presenter Moxy supplies and assigns it to the fragment, and whose
 * providePresenter builds a new WorldFeatureSectionsPresenter when one is needed.
 */
package com.qualeren.app.ui.fragment.book.world

import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `WorldFeatureSectionsFragment$$PresentersBinder` : PresenterBinder<WorldFeatureSectionsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WorldFeatureSectionsFragment>> {
        val presenterFields = ArrayList<PresenterField<in WorldFeatureSectionsFragment>>(1)
        // The field name must match the fragment's property; the tag is null.
        presenterFields.add(object : PresenterField<WorldFeatureSectionsFragment>("presenter", null, WorldFeatureSectionsPresenter::class.java) {
            override fun bind(container: WorldFeatureSectionsFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as WorldFeatureSectionsPresenter
            }

            // Each call returns a new presenter instance.
            override fun providePresenter(delegated: WorldFeatureSectionsFragment): MvpPresenter<*> = WorldFeatureSectionsPresenter()
        })
        return presenterFields
    }
}
