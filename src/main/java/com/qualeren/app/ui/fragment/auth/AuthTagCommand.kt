package com.qualeren.app.ui.fragment.auth

import android.view.View
import com.qualeren.app.presentation.auth.AuthPresenter

/**
 * The auth screen's taps: each is built against the screen's presenter, then executed.
 */
sealed class AuthTagCommand {

    /** The Google or the e-mail button ([method]). */
    class ButtonClick(val method: Int, val view: View) : AuthTagCommand()

    /** The e-mail link: opens the e-mail screen, which goes on to the code entry itself. */
    class AuthByEmail(val onEmail: (String) -> Unit) : AuthTagCommand()

    /** Opens the code entry for an e-mail. */
    class CodeEnterOpen(val email: String) : AuthTagCommand()

    private lateinit var presenter: AuthPresenter

    fun build(presenter: AuthPresenter): AuthTagCommand {
        this.presenter = presenter
        return this
    }

    fun execute() {
        when (this) {
            is ButtonClick -> if (method == METHOD_GOOGLE_AUTH) presenter.signInWithGoogle() else presenter.openEmailAuth()
            is AuthByEmail -> presenter.openEmailAuth()
            is CodeEnterOpen -> presenter.openCodeEnter(email)
        }
    }

    companion object {
        const val METHOD_GOOGLE_AUTH = 0
        const val METHOD_EMAIL_AUTH = 1
    }
}
