package com.qualeren.app.ui.fragment.book.world

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `WorldFeatureSectionsFragment$$PresentersBinder` : PresenterBinder<WorldFeatureSectionsFragment>() {
    /**
     * Lists the fragment's injected presenter fields for the binder to fill.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in WorldFeatureSectionsFragment>> {
        val presenterFields = ArrayList<PresenterField<in WorldFeatureSectionsFragment>>(1)
        // "presenter" must match the field name in the fragment.
        presenterFields.add(FragmentPresenterBinder(WorldFeatureSectionsPresenter::class.java, "presenter", null, 4))
        return presenterFields
    }
}
