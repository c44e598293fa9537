package com.qualeren.app.presentation.auth.email

import app.codeentry.CodeEnterMessageView
import app.screens.ScreenFactory
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import moxy.InjectViewState

/**
 * The e-mail step of signing in or up: opens the code entry, which asks the server for the code
 * itself (its first request, as when the auth screen opens it) and shows a refusal (an unknown
 * e-mail to sign in, a taken one to sign up).
 */
@InjectViewState
class AuthByEmailPresenter : BasePresenter<CodeEnterMessageView>() {

    /**
     * Seeded from the screen's CREATE_ACCOUNT argument: the code is for a new account.
     */
    var isCodeSent = false

    fun requestCode(email: String) {
        viewState.showBook(ScreenFactory.create(CodeEnterFragment::class, "EMAIL" to email, "CREATE_ACCOUNT" to isCodeSent))
    }
}
