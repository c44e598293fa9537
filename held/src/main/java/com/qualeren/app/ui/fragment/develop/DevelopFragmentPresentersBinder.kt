package com.qualeren.app.ui.fragment.develop

import com.qualeren.app.presentation.develop.DevelopPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

/**
 * Binds the single DevelopPresenter to the field named "presenter".
 */
class `DevelopFragment$$PresentersBinder` : PresenterBinder<DevelopFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DevelopFragment>> =
        arrayListOf(
            FragmentPresenterBinder(DevelopPresenter::class.java, "presenter", null, 9)
        )
}
