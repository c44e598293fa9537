package auth

import com.qualeren.domain.model.params.FirebaseAuthParams
import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class FirebaseAuthUseCase(
    private val authGateway: AuthManager
) : DispatchedSource<FirebaseAuthParams, Unit>(Dispatchers.Default, 3) {

    /**
     * Forwards the params to authenticateWithFirebase, whose result and exceptions reach the
     * caller unchanged.
     */
    override suspend fun process(value: FirebaseAuthParams) =
        authGateway.authenticateWithFirebase(value)
}
