package app.usecase2

import app.flow.DispatchedSource
import app.sync.AuthManager
import kotlinx.coroutines.Dispatchers

class SignOut(private val authGateway: AuthManager) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() {
        // Delegates to the session held by AuthManager; no UserGateway is needed.
        authGateway.session.signOut()
    }
}
