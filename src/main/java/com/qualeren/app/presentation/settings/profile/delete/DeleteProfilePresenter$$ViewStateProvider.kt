/*
 * Supplies Moxy with a new DeleteProfileViewState each time getViewState is called; no instance is
 * kept or reused.
 */
package com.qualeren.app.presentation.settings.profile.delete

import delete.profile.coroutines.DeleteProfileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeleteProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DeleteProfileViewState()
}
