package auth

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager
import com.qualeren.domain.model.LoginState

class GetAuthStateUseCase(
    private val authRepository: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    /**
     * Returns the manager's login state, read at the time of the call.
     */
    override suspend fun fetch(): LoginState {
        return authRepository.getLoginState()
    }
}
