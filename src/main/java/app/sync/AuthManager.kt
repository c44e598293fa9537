/*
 * Signs a user in or up against the backend, using either an email confirmation code or a Firebase
 * token, and keeps the returned access and refresh tokens in app preferences. Both authenticate
 * methods pick the registration or login endpoint from the params' isCreateAccount flag. Each maps
 * the response to AuthResponse and stores both tokens before returning it, so later calls see the
 * session. getLoginState reads through authRepository.preferences rather than the preferences
 * field.
 */
package app.sync

import app.prefs.AppPreferences
import app.sync3.PreferenceReset
import com.qualeren.data.network.CommonApi
import com.qualeren.data.network.model.AuthFirebaseModel
import com.qualeren.data.network.model.EmailConfirmationModel
import com.qualeren.data.network.model.toAuthResponse
import com.qualeren.domain.model.LoginState
import com.qualeren.domain.model.auth.AuthResponse
import com.qualeren.domain.model.auth.Tokens
import com.qualeren.domain.model.params.EmailConfirmationParams
import com.qualeren.domain.model.params.FirebaseAuthParams

class AuthManager(
    val commonApi: CommonApi,
    val authRepository: PreferenceReset,
    val preferences: AppPreferences,
) {

    suspend fun authenticateWithEmail(emailParams: EmailConfirmationParams): AuthResponse {
        val confirmationModel = EmailConfirmationModel(
            email = emailParams.email,
            confirmationCode = emailParams.confirmationCode
        )
        // When isCreateAccount is true the code goes to the registration endpoint, otherwise to
        // the login endpoint; both responses are mapped the same way.
        val user = if (emailParams.isCreateAccount) {
            commonApi.registrationEmail(confirmationModel)
                .toAuthResponse()
        } else {
            commonApi.authEmail(confirmationModel)
                .toAuthResponse()
        }
        // Tokens are saved only after the request and mapping finish without throwing, so a failed
        // call leaves the earlier stored tokens in place.
        preferences.authToken.saveValue(user.accessToken)
        preferences.refreshToken.saveValue(user.refreshToken)
        return user
    }

    fun getLoginState(): LoginState {
        // Either token alone is enough: a user whose access token is unset but whose refresh token
        // is still stored counts as logged in.
        val isLoggedIn = authRepository.preferences.authToken.isSet() || authRepository.preferences.refreshToken.isSet()
        val email = authRepository.preferences.authEmail.get() as String?
        return LoginState(isLoggedIn, email)
    }

    suspend fun authenticateWithFirebase(firebaseParams: FirebaseAuthParams): AuthResponse {
        val user = if (firebaseParams.isCreateAccount) {
            commonApi.registrationFirebase(AuthFirebaseModel(firebaseParams.token))
                .toAuthResponse()
        } else {
            commonApi.authFirebase(AuthFirebaseModel(firebaseParams.token))
                .toAuthResponse()
        }
        preferences.authToken.saveValue(user.accessToken)
        preferences.refreshToken.saveValue(user.refreshToken)
        return user
    }

    /**
     * Overwrites both stored tokens directly, with no network call.
     */
    suspend fun saveTokens(tokens: Tokens) {
        preferences.authToken.saveValue(tokens.accessToken)
        preferences.refreshToken.saveValue(tokens.refreshToken)
    }
}
