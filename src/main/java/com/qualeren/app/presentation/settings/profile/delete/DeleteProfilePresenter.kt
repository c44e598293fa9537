package com.qualeren.app.presentation.settings.profile.delete

import analytics.metrica.AnalyticsEvent
import app.usecase2.ConfirmRegistration
import app.usecase2.DeleteProfile
import app.usecase2.SignOut
import app.usecase2.VerificationInput
import auth.ClearSessionUseCase
import com.qualeren.app.global.presentation.BasePresenter
import delete.profile.coroutines.DeleteProfileView
import delete.profile.coroutines.DependencyResolver
import delete.profile.coroutines.confirmThenLoadClearSession
import delete.profile.coroutines.deleteProfileError
import delete.profile.coroutines.loadDeleteProfile
import moxy.InjectViewState

@InjectViewState
class DeleteProfilePresenter : BasePresenter<DeleteProfileView>() {

    var email = ""

    var isDeleting = false

    /**
     * Set once the screen has asked for the removal code, so a recreated view does not ask again.
     */
    var isCodeRequested = false

    // Each use case resolves on first use, see DependencyResolver.
    @Suppress("UNCHECKED_CAST")
    val confirmRegistration = lazy(DependencyResolver(this, 0)) as Lazy<ConfirmRegistration>
    @Suppress("UNCHECKED_CAST")
    val clearSession = lazy(DependencyResolver(this, 1)) as Lazy<ClearSessionUseCase>
    @Suppress("UNCHECKED_CAST")
    val deleteProfile = lazy(DependencyResolver(this, 2)) as Lazy<DeleteProfile>
    @Suppress("UNCHECKED_CAST")
    val signOut = lazy(DependencyResolver(this, 3)) as Lazy<SignOut>

    /**
     * Creation only records the screen view; email starts empty and isDeleting false.
     */
    init {
        analytics.logEvent(AnalyticsEvent.DELETE_PROFILE_VIEW)
    }

    /**
     * Asks the server to mail the removal code to the account's e-mail.
     */
    suspend fun requestCode() = loadDeleteProfile()

    /**
     * Removes the profile with the mailed [code]; then the session is cleared and the user signed
     * out (see confirmThenLoadClearSession).
     */
    suspend fun deleteProfile(code: String) {
        confirmRegistration.value.fetchResultWith(VerificationInput(email, code)).onResult(
            onData = { confirmThenLoadClearSession() },
            onError = { deleteProfileError(it) })
    }

    fun showError(exception: Exception, action: () -> Unit) {
        handleError(exception) {
            messenger.showMessage(it)
            action()
        }
    }
}
