package com.qualeren.app.presentation.settings.profile.changeEmail

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import app.emailconfirm.DataView
import moxy.InjectViewState

@InjectViewState
class EmailConfirmationPresenter : BasePresenter<DataView>() {

    var oldEmail = ""
    var newEmail = ""

    var isConfirmed = false

    /**
     * Creation only records the screen view; both addresses start empty and isConfirmed false.
     */
    init {
        analytics.logEvent(AnalyticsEvent.EMAIL_CONFIRMATION_VIEW)
    }
}
