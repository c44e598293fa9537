/*
 * Shows localized messages on the dispatch holder for a Google sign-in flow, using the shared
 * FirebaseAuth instance.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth

import app.dispatch.DispatchHolder

import ti.AuthCallback

class GoogleAuthHelper(
    val viewState: DispatchHolder
) {

    val auth = FirebaseAuth.getInstance()
    val providerId = "GOOGLE_PROVIDER"

    var callbacks: AuthCallback? = null

    /**
     * Resolves the string resource through the router's fragment, so nothing is shown while the
     * router or its fragment is null.
     */
    fun showMessage(message: Int) {
        (viewState.delegate as AuthPresenterBinder).router?.let { it.fragment?.let { it1 ->
            val text = it1.getString(message)
            viewState.showMessage(text)
        } }
    }

    companion object
}
