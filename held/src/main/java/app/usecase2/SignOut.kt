package app.usecase2

import app.flow.DispatchedSource
import app.sync.AuthManager
import kotlinx.coroutines.Dispatchers

class SignOut(private val authGateway: AuthManager) : DispatchedSource<Unit, Unit>(
    Dispatchers.IO, 2
) {
    override suspend fun execute() {
        // Delegates to the session held by AuthManager; no UserGateway is needed.
        authGateway.session.signOut()
    }
}
