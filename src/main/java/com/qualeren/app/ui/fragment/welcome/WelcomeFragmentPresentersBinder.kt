/*
 * Tells Moxy how to fill WelcomeFragment's presenter field. Its only PresenterField, named
 * "presenter", gets a new ExportBookPresenter from providePresenter. bind casts the presenter Moxy
 * passes back and stores it in the fragment.
 */
package com.qualeren.app.ui.fragment.welcome

import com.qualeren.app.presentation.auth.ExportBookPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `WelcomeFragment$$PresentersBinder` : PresenterBinder<WelcomeFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in WelcomeFragment>>(1).apply {
            add(object : PresenterField<WelcomeFragment>("presenter", null, ExportBookPresenter::class.java) {
                override fun bind(container: WelcomeFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as ExportBookPresenter
                }

                override fun providePresenter(delegated: WelcomeFragment): MvpPresenter<*> = ExportBookPresenter()
            })
        }
}
