/*
 * Each getViewState call returns a new ExportBookViewState, the MvpViewState this provider hands
 * to Moxy.
 */
package com.qualeren.app.presentation.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.qualeren.app.presentation.auth.ExportBookViewState

open class `ExportBookPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ExportBookViewState()
}
