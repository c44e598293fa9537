package com.qualeren.app.ui.fragment.camera

import com.qualeren.app.presentation.camera.ConfirmMediaPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

class `ConfirmMediaFragment$$PresentersBinder` : PresenterBinder<ConfirmMediaFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ConfirmMediaFragment>> =
        arrayListOf(
            FragmentPresenterBinder(ConfirmMediaPresenter::class.java, "presenter", null, 7)
        )
}
