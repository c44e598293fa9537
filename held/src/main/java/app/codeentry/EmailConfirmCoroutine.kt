package app.codeentry

import auth.ConfirmEmailUseCase
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.domain.model.params.EmailConfirmationParams
import app.coroutines.PresenterCoroutine
import app.usecase2.HistoryDataSource

suspend fun CodeEnterPresenter.confirmEmail(
    email: String?,
) {
    // code!! throws NullPointerException when code is null.
    val params =
        EmailConfirmationParams(
            code!!,
            email,
            isResendEnabled
        )
    (timerHolder.value as ConfirmEmailUseCase)
        .fetchResultWith(params)
        .onResult(PresenterCoroutine(this, null, 5), CodeEnterErrorHandler(this, null, 0))
}

/**
 * A null code is sent as an empty string. On success the result becomes submitCode's
 * forceNavigate.
 */
suspend fun CodeEnterPresenter.resendCode(
    email: String?,
) {
    (resendHolder.value as HistoryDataSource)
        .fetchResultWith(code ?: "")
        .onResult({ submitCode(email, it) }, CodeEnterErrorHandler(this, null, 1))
}
