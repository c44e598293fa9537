package app.codeentry

import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import app.prefs.AppPreferences
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import app.usecase2.SignOut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Back on the main thread for the view: signOut runs on Dispatchers.Default (see submitCode).
suspend fun CodeEnterPresenter.saveAuthCode() = withContext(Dispatchers.Main) {
    val context =
        analyticsHolder.value as AppPreferences
    // The code is stored before loading is hidden and the screen changes.
    context.authEmail
        .saveValue(code)
    storeUser()
    viewState.hideProgress()
    // libraryArgs(isFirstAuth = true, accountJustCreated = isResendEnabled): app/runtime's
    // libraryArgs waits in held/ (README), so the screen is built here.
    viewState.showBookInfo(ScreenFactory.create(LibraryFlowFragment::class, "FIRST_BOOK_CREATED" to false, "IS_FIRST_AUTH" to true, "ACCOUNT_JUST_CREATED" to isResendEnabled))
}

/**
 * The code is saved only when sign-out succeeds. On failure, loading is hidden.
 */
suspend fun CodeEnterPresenter.signOut(
) {
    (routerHolder.value as SignOut)
        .fetchResult()
        .onResult({ saveAuthCode() }, { withContext(Dispatchers.Main) { viewState.hideProgress() } })
}
