package com.qualeren.app.ui.fragment.splash

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.splash.SplashPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> {
        val list = ArrayList<PresenterField<in SplashFragment>>(1)
        // Kind 22 is the splash screen in PresenterFieldBinder's two switches.
        list.add(PresenterFieldBinder(SplashPresenter::class.java, "presenter", null, 22))
        return list
    }
}
