package com.qualeren.app.presentation.auth

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

/**
 * Google's sign-in: the account's credential goes to Firebase, whose outcome ends here.
 */
class GoogleAuthHandler(val listener: AuthListener) {

    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * A failed Firebase sign-in shows the Google sign-in error.
     */
    fun fillAuthData(task: Task<AuthResult>) {
        listener.presenter.viewState.hideProgress()
        if (!task.isSuccessful) listener.presenter.viewState.showGoogleAuthError()
    }

    /**
     * message is a string resource id; nothing is shown while the screen is gone.
     */
    fun showMessage(message: Int) {
        listener.authManager.callback?.fragment?.let { listener.presenter.messenger.showMessage(it.getString(message)) }
    }
}
