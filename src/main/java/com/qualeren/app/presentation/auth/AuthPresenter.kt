package com.qualeren.app.presentation.auth

import app.screens.ScreenFactory
import auth.AuthView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import moxy.InjectViewState

/**
 * The sign-in and sign-up screen: by Google (through [authManager]) or by e-mail, which goes on
 * to the e-mail screen and the code entry.
 */
@InjectViewState
class AuthPresenter : BasePresenter<AuthView>() {

    /**
     * Seeded from the screen's CREATE_ACCOUNT argument: the user signs up rather than in.
     */
    var isSubmitting = false

    val authManager = AuthManager(this)

    fun signInWithGoogle() {
        viewState.showProgress()
        authManager.signInWithGoogle()
    }

    fun openEmailAuth() {
        viewState.showBookDetails(ScreenFactory.create(AuthByEmailFragment::class, AuthByEmailFragment.CREATE_ACCOUNT to isSubmitting))
    }

    fun openCodeEnter(email: String) {
        viewState.showBookDetails(ScreenFactory.create(CodeEnterFragment::class, "EMAIL" to email, "CREATE_ACCOUNT" to isSubmitting))
    }
}
