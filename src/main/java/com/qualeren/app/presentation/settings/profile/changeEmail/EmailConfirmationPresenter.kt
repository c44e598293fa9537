package com.qualeren.app.presentation.settings.profile.changeEmail

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import app.emailconfirm.DataView
import app.screens.ScreenFactory
import app.usecase2.ChangeEmailUseCase
import app.usecase2.SetUserTag
import app.usecase2.VerificationInput
import app.usecase2.VerifyConfirmationCode
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import moxy.InjectViewState
import org.koin.core.component.inject

@InjectViewState
class EmailConfirmationPresenter : BasePresenter<DataView>() {

    var oldEmail = ""
    var newEmail = ""

    var isConfirmed = false

    /** The code went to the new address once; a new view only shows the countdown. */
    var isCodeSent = false

    private val setUserTag by inject<SetUserTag>()
    private val verifyConfirmationCode by inject<VerifyConfirmationCode>()
    private val emailChangeUseCase by inject<ChangeEmailUseCase>()

    /**
     * Creation only records the screen view; both addresses start empty and isConfirmed false.
     */
    init {
        analytics.logEvent(AnalyticsEvent.EMAIL_CONFIRMATION_VIEW)
    }

    /** Asks the server to mail a confirmation code to [email], the new address (SetUserTag). */
    suspend fun getCode(email: String) {
        setUserTag.fetchResultWith(email).onResult({}, { handleError(it) })
    }

    /** Confirms the change with the mailed [code], then fetches the user again; on success back to the profile. */
    suspend fun confirmEmail(code: String) {
        verifyConfirmationCode.fetchResultWith(VerificationInput(newEmail, code)).onResult({
            isConfirmed = true
            emailChangeUseCase.fetchResult().onResult({
                viewState.showBookGroup(ScreenFactory.create(ProfileFragment::class))
            }, { handleError(it) })
        }, { handleError(it) })
    }
}
