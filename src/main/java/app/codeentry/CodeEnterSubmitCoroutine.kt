/*
 * Drives the submit and code-request steps of code entry. submitCode shows progress and then takes
 * one of two routes. It either saves the code as the auth email, stores the user and opens the
 * library screen, or it launches signOut on Dispatchers.Default when the given email differs from
 * the code. requestCode asks RequestCodeUseCase to send a code and passes any failure, with the
 * email, to errorHandler.
 */
package app.codeentry

import app.prefs.AppPreferences
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import app.event.ConfirmEvent
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.presenterScope
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import com.qualeren.app.R

suspend fun CodeEnterPresenter.submitCode(
    email: String?,
    forceNavigate: Boolean,
) {
    viewState.showProgress()
    if (forceNavigate) {
        // On the forced path a null email counts as a match, so the code is saved and the library
        // opens with IS_FIRST_AUTH true.
        if (email == null || email == code) {
            val context =
                analyticsHolder.value as AppPreferences
            context.authEmail
                .saveValue(code)
            storeUser()
            viewState.hideProgress()
            viewState.showBookInfo(ScreenFactory.create(LibraryFlowFragment::class, "FIRST_BOOK_CREATED" to false, "IS_FIRST_AUTH" to true, "ACCOUNT_JUST_CREATED" to isResendEnabled))
        } else {
            presenterScope.launch(
                context = Dispatchers.Default
            ) { signOut() }
        }
    } else {
        // This path posts ConfirmEvent first. Here a null email is compared like any other value,
        // so signOut is skipped only when code is also null. A match opens the library with
        // IS_FIRST_AUTH false.
        eventsService().post(ConfirmEvent.INSTANCE)
        if (email != code) {
            presenterScope.launch(
                context = Dispatchers.Default
            ) { signOut() }
        } else {
            val context =
                analyticsHolder.value as AppPreferences
            context.authEmail
                .saveValue(code)
            storeUser()
            viewState.hideProgress()
            viewState.showBookInfo(ScreenFactory.create(LibraryFlowFragment::class, "FIRST_BOOK_CREATED" to false, "IS_FIRST_AUTH" to false, "ACCOUNT_JUST_CREATED" to isResendEnabled))
        }
    }
}

/**
 * On success, a forced request tells the code was sent. On failure, the error handler gets the
 * email.
 */
suspend fun CodeEnterPresenter.requestCode(
    email: String,
    forceNavigate: Boolean,
) {
    val params =
        RequestCodeParams(
            email,
            isResendEnabled
        )
    (authHolder.value as RequestCodeUseCase)
        .fetchResultWith(params)
        .onResult(
            {
                // Progress is hidden on every success, whether or not the code-sent message was
                // shown.
                if (forceNavigate) messenger.showMessageRes(R.string.code_send)
                viewState.hideProgress()
            },
            { errorHandler.handleError(it, email, CodeEnterCallback(this, 1)) },
        )
}
