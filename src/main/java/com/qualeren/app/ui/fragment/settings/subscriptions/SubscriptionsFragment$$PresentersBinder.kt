/*
 * Gives Moxy the single presenter field of the subscriptions fragment: a PresenterFieldBinder for
 * SubscriptionsPresenter under the field name "presenter", with a null tag and the number 14.
 */
package com.qualeren.app.ui.fragment.settings.subscriptions

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `SubscriptionsFragment$$PresentersBinder` : PresenterBinder<SubscriptionsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SubscriptionsFragment>> {
        return mutableListOf<PresenterField<in SubscriptionsFragment>>(PresenterFieldBinder(SubscriptionsPresenter::class.java, "presenter", null, 14))
    }
}
