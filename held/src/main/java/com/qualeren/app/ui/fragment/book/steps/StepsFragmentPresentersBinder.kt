package com.qualeren.app.ui.fragment.book.steps

import com.qualeren.app.presentation.book.steps.StepsPresenter

import app.steps.FragmentPresenterBinder

import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy reads this binder to create a StepsPresenter and assign it to the fragment's presenter
 * field before that field is used.
 */
open class `StepsFragment$$PresentersBinder` : PresenterBinder<StepsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in StepsFragment>> {
        val presenterField = FragmentPresenterBinder(
            StepsPresenter::class.java,
            "presenter",
            null,
            0
        )
        // Capacity is 1 because the fragment declares exactly one injected presenter.
        val presenterFields = ArrayList<PresenterField<in StepsFragment>>(1)
        presenterFields.add(presenterField)
        return presenterFields
    }
}
