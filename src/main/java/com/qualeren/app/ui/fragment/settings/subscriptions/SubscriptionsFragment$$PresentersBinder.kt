package com.qualeren.app.ui.fragment.settings.subscriptions

import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `SubscriptionsFragment$$PresentersBinder` : PresenterBinder<SubscriptionsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SubscriptionsFragment>> {
        return mutableListOf<PresenterField<in SubscriptionsFragment>>(object : PresenterField<SubscriptionsFragment>("presenter", null, SubscriptionsPresenter::class.java) {
            override fun bind(container: SubscriptionsFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as SubscriptionsPresenter
            }

            override fun providePresenter(delegated: SubscriptionsFragment): MvpPresenter<*> = SubscriptionsPresenter()
        })
    }
}
