package com.qualeren.app.presentation.settings.profile.delete

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import delete.profile.coroutines.DeleteProfileView
import moxy.InjectViewState

@InjectViewState
class DeleteProfilePresenter : BasePresenter<DeleteProfileView>() {

    var email = ""

    var isDeleting = false

    /**
     * Creation only records the screen view; email starts empty and isDeleting false.
     */
    init {
        analytics.logEvent(AnalyticsEvent.DELETE_PROFILE_VIEW)
    }
}
