package app.codeentry

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import app.prefs.AppPreferences
import app.runtime.libraryArgs
import app.usecase2.SignOut

suspend fun CodeEnterPresenter.saveAuthCode() {
    val context =
        analyticsHolder.value as AppPreferences
    // The code is stored before loading is hidden and the screen changes.
    context.authEmail
        .saveValue(code)
    viewState.hideProgress()
    viewState.showBookCover(libraryArgs(isFirstAuth = true, accountJustCreated = isResendEnabled))
}

/**
 * The code is saved only when sign-out succeeds. Failure has no handler.
 */
suspend fun CodeEnterPresenter.signOut(
) {
    (routerHolder.value as SignOut)
        .fetchResult()
        .onResult({ saveAuthCode() }, null)
}
