package com.qualeren.app.presentation.auth.email

import app.codeentry.CodeEnterMessageView
import app.screens.ScreenFactory
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject

/**
 * The e-mail step of signing in or up: asks the server for a code, then opens the code entry; a
 * refused request (an unknown e-mail to sign in, a taken one to sign up) shows the server's error.
 */
@InjectViewState
class AuthByEmailPresenter : BasePresenter<CodeEnterMessageView>() {

    private val requestCodeUseCase by inject<RequestCodeUseCase>()

    /**
     * Seeded from the screen's CREATE_ACCOUNT argument: the code is for a new account.
     */
    var isCodeSent = false

    fun requestCode(email: String) {
        presenterScope.launch {
            requestCodeUseCase.fetchResultWith(RequestCodeParams(email, isCodeSent)).onResult({
                viewState.showBook(
                    ScreenFactory.create(CodeEnterFragment::class, "EMAIL" to email, "CREATE_ACCOUNT" to isCodeSent)
                )
            }, { handleError(it) })
        }
    }
}
