/*
 * Creates SplashPresenter for Moxy and hands it to SplashFragment.presenter, which
 * SplashFragment.proceedIfReady then uses.
 */
package com.qualeren.app.ui.fragment.splash

import com.qualeren.app.presentation.splash.SplashPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Open, so getPresenterFields can be overridden; Moxy finds it by the
 * SplashFragment$$PresentersBinder name.
 */
open class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> {
        // Sized for the one field it holds.
        val list = ArrayList<PresenterField<in SplashFragment>>(1)
        list.add(object : PresenterField<SplashFragment>("presenter", null, SplashPresenter::class.java) {
            override fun bind(container: SplashFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as SplashPresenter
            }

            override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> = SplashPresenter()
        })
        return list
    }
}
