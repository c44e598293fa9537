/*
 * Supplies Moxy with a fresh MultiViewState on every getViewState call; nothing is cached between
 * calls.
 */
package com.qualeren.app.presentation.settings.profile.changeEmail

import app.emailconfirm.MultiViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeEmailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MultiViewState()
}
