package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder

open class `CodeEnterFragment$$PresentersBinder` : PresenterBinder<CodeEnterFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CodeEnterFragment>> {
        val list = ArrayList<PresenterField<in CodeEnterFragment>>(1)
        // This adds the only presenter field. The name "presenter" must match the property
        // declared in CodeEnterFragment.
        list.add(
            FragmentPresenterBinder(
                CodeEnterPresenter::class.java,
                "presenter",
                null,
                12
            )
        )
        return list
    }

}
