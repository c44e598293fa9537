package auth

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import app.sync.AuthManager

class GetAuthStateUseCase(
    private val authRepository: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    /**
     * Returns the manager's loginState flow as is, and reads no state itself.
     */
    override suspend fun fetch(): Flow<AuthState> {
        return authRepository.loginState
    }
}
