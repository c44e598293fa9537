package com.qualeren.app.presentation.auth

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import signin.FragmentHolder

/**
 * The auth screen's sign-in providers (Google's alone): the screen hands itself over as
 * [callback], and passes the sign-in results it gets to the [registry]'s handlers.
 */
class AuthManager(presenter: AuthPresenter) {

    var callback: FragmentHolder? = null

    val registry = Registry(mapOf(GOOGLE_PROVIDER to GoogleAuthHandler(AuthListener(this, presenter))))

    class Registry(val handlers: Map<String, GoogleAuthHandler>)

    /**
     * Starts Google's sign-in from the screen; the result comes back to the screen's
     * onActivityResult with request code 1000. Without a screen nothing starts.
     */
    @Suppress("DEPRECATION")
    fun signInWithGoogle() {
        val fragment = callback?.fragment ?: return
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        fragment.startActivityForResult(GoogleSignIn.getClient(fragment.requireActivity(), options).signInIntent, 1000)
    }

    companion object {
        const val GOOGLE_PROVIDER = "GOOGLE_PROVIDER"
    }
}
