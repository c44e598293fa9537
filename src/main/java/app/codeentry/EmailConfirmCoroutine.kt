/*
 * Confirms the entered code with ConfirmEmailUseCase and, on success, continues into resendCode.
 * resendCode queries HistoryDataSource with the code and passes its Boolean result to submitCode
 * as forceNavigate. Failures in either step go to CodeEnterErrorHandler.
 */
package app.codeentry

import auth.ConfirmEmailUseCase
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.domain.model.params.EmailConfirmationParams
import app.prefs.AppPreferences
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.usecase2.HistoryDataSource

suspend fun CodeEnterPresenter.confirmEmail(
    email: String,
) {
    val params =
        EmailConfirmationParams(
            code!!,
            email,
            isResendEnabled
        )
    (timerHolder.value as ConfirmEmailUseCase)
        .fetchResultWith(params)
        .onResult({
            // The stored e-mail of the last account, null before the first sign-in.
            val email = (analyticsHolder.value as AppPreferences).authEmail.get() as String?
            presenterScope.launch { resendCode(email) }
        }, { CodeEnterErrorHandler(this, null, 0).invoke(it, null) })
}

suspend fun CodeEnterPresenter.resendCode(
    email: String?,
) {
    (resendHolder.value as HistoryDataSource)
        .fetchResultWith(code ?: "")
        .onResult({ submitCode(email, it as Boolean) }, { CodeEnterErrorHandler(this, null, 1).invoke(it, null) })
}
