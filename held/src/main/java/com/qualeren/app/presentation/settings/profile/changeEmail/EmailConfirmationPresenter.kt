package com.qualeren.app.presentation.settings.profile.changeEmail

import analytics.AnalyticsScreen
import com.qualeren.app.global.presentation.BasePresenter
import emailscreen.EmailConfirmationView
import moxy.InjectViewState

@InjectViewState
class EmailConfirmationPresenter : BasePresenter<EmailConfirmationView>() {

    var oldEmail = ""
    var newEmail = ""

    var isConfirmed = false

    /**
     * Creation only records the screen view; both addresses start empty and isConfirmed false.
     */
    init {
        attachScope().trackScreen(AnalyticsScreen.EMAIL_CONFIRMATION_VIEW)
    }
}
