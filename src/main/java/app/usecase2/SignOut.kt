package app.usecase2

import app.flow.DispatchedSource
import app.sync.AuthManager
import kotlinx.coroutines.Dispatchers

class SignOut(private val authGateway: AuthManager) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() {
        // Wipes the local data of the previous account; the tokens just saved stay.
        authGateway.authRepository.resetPreferences()
    }
}
