/*
 * Gives Moxy a new DataViewState on each getViewState call, so no view state instance is shared.
 */
package com.qualeren.app.presentation.settings.profile.changeEmail

import app.emailconfirm.DataViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EmailConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DataViewState()
}
