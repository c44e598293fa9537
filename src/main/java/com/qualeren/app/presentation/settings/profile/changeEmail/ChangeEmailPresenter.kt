/*
 * Holds the e-mail for the change-email screen, which starts empty, and logs CHANGE_EMAIL_VIEW
 * once, when the presenter is constructed.
 */
package com.qualeren.app.presentation.settings.profile.changeEmail

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import app.emailconfirm.MultiView
import moxy.InjectViewState

@InjectViewState
class ChangeEmailPresenter : BasePresenter<MultiView>() {

    var email = ""

    init {
        analytics.logEvent(AnalyticsEvent.CHANGE_EMAIL_VIEW)
    }
}
