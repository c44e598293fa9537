package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.AuthPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

open class `AuthFragment$$PresentersBinder` : PresenterBinder<AuthFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AuthFragment>> {
        val list = ArrayList<PresenterField<in AuthFragment>>(1)
        // This adds the only presenter field. The name "presenter" must match the property
        // declared in AuthFragment.
        list.add(
            FragmentPresenterBinder(
                AuthPresenter::class.java,
                "presenter",
                null,
                11
            )
        )
        return list
    }

}
