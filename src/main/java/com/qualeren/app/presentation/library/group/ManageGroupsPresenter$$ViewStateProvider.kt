/*
 * Supplies Moxy with the view state for ManageGroupsPresenter's views by returning a new
 * ManageGroupsViewState on each call.
 */
package com.qualeren.app.presentation.library.group

import library.groups.ManageGroupsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ManageGroupsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ManageGroupsViewState()
    }
}
