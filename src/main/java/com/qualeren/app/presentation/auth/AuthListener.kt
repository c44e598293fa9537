package com.qualeren.app.presentation.auth

/**
 * Reports a sign-in provider's errors to the auth screen.
 */
class AuthListener(val authManager: AuthManager, val presenter: AuthPresenter) {

    fun fillError(message: String) {
        presenter.viewState.hideProgress()
        presenter.viewState.showError(message)
    }
}
