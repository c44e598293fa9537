package com.qualeren.app.ui.fragment.welcome

import lc.WelcomePresenterField
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `WelcomeFragment$$PresentersBinder` : PresenterBinder<WelcomeFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in WelcomeFragment>>(1).apply {
            add(WelcomePresenterField())
        }
}
