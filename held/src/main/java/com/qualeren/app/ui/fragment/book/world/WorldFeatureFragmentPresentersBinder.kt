package com.qualeren.app.ui.fragment.book.world

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

class `WorldFeatureFragment$$PresentersBinder` :
    PresenterBinder<WorldFeatureFragment>() {

    override fun getPresenterFields(): List<PresenterField<in WorldFeatureFragment>> {
        // One field whose name must match WorldFeatureFragment's presenter property.
        return ArrayList<PresenterField<in WorldFeatureFragment>>(1).apply {
            add(
                FragmentPresenterBinder(
                    WorldFeaturePresenter::class.java,
                    "presenter",
                    null,
                    3
                )
            )
        }
    }
}
