/*
 * Hands Moxy a new CameraViewState whenever it needs a view state for the camera presenter.
 */
package com.qualeren.app.presentation.camera

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view2.CameraViewState

class `CameraPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CameraViewState()
}
