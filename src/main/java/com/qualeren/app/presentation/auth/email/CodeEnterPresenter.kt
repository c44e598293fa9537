package com.qualeren.app.presentation.auth.email

import app.codeentry.CodeEnterServiceLookup
import app.codeentry.CodeEnterView
import app.usecase2.ChangeEmailUseCase
import app.event.EventBus
import app.messages.SystemMessenger
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState
import org.koin.core.component.get

/**
 * The code entry of signing in or up by e-mail and of confirming it. The steps themselves are the
 * extensions in app.codeentry (requestCode, confirmEmail, resendCode, submitCode, signOut,
 * saveAuthCode); this holds their state and their dependencies.
 */
@InjectViewState
class CodeEnterPresenter : BasePresenter<CodeEnterView>() {

    /**
     * The e-mail the code was sent to (the screen's EMAIL argument).
     */
    var code: String? = null

    /**
     * Seeded from the screen's CREATE_ACCOUNT argument: the code is for a new account.
     */
    var isResendEnabled = false

    /**
     * Set while the first code request of this screen is under way, so it is sent only once.
     */
    var isVerifying = false

    // Each holder resolves its dependency on first use, see CodeEnterServiceLookup.
    val authHolder = lazy(CodeEnterServiceLookup(this, 0))
    val timerHolder = lazy(CodeEnterServiceLookup(this, 1))
    val resendHolder = lazy(CodeEnterServiceLookup(this, 2))
    val routerHolder = lazy(CodeEnterServiceLookup(this, 3))
    val analyticsHolder = lazy(CodeEnterServiceLookup(this, 4))

    fun eventsService(): EventBus = eventBus

    fun messenger(): SystemMessenger = get()

    /**
     * Stores the signed-in user as the server has it (UserGateway.syncUserData, as the e-mail
     * change does), once the previous account's data is reset: RatingPrompter and the profile read it.
     * Then the screen queues the download of the account's data (startDownloadingData; nothing else
     * queues a full update after a sign-in, and the library waits for it on a first sign-in).
     */
    suspend fun storeUser() {
        get<ChangeEmailUseCase>().fetchResult()
        viewState.startDownloadingData()
    }
}
