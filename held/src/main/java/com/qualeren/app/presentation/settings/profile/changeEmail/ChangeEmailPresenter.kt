package com.qualeren.app.presentation.settings.profile.changeEmail

import analytics.AnalyticsScreen
import com.qualeren.app.global.presentation.BasePresenter
import emailscreen.ChangeEmailView
import moxy.InjectViewState

@InjectViewState
class ChangeEmailPresenter : BasePresenter<ChangeEmailView>() {

    var email = ""

    /**
     * Creation only records the screen view; email stays empty until assigned.
     */
    init {
        attachScope().trackScreen(AnalyticsScreen.CHANGE_EMAIL_VIEW)
    }
}
