/*
 * Deletes both the stored auth token and the refresh token from the auth manager's repository
 * preferences; it takes no input.
 */
package auth

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class ClearSessionUseCase(
    private val authGateway: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    override suspend fun fetch() {
        authGateway.authRepository.preferences.apply {
            authToken.delete()
            refreshToken.delete()
        }
    }
}
