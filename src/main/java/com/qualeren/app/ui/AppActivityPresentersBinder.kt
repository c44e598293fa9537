/*
 * Tells Moxy how to fill AppActivity.presenter: providePresenter creates a new AppPresenter with
 * no arguments, and bind casts the presenter it receives and assigns it to the field that
 * handleIntent and requestNotificationPermission read.
 */
package com.qualeren.app.ui

import com.qualeren.app.presentation.app.AppPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AppActivity$$PresentersBinder` : PresenterBinder<AppActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AppActivity>> {
        return mutableListOf(
            object : PresenterField<AppActivity>("presenter", null, AppPresenter::class.java) {
                override fun bind(container: AppActivity, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as AppPresenter
                }

                override fun providePresenter(delegated: AppActivity): MvpPresenter<*> = AppPresenter()
            }
        )
    }
}
