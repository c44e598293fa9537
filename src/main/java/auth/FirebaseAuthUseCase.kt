/*
 * Casts the input to FirebaseAuthParams and returns whatever the auth manager's
 * authenticateWithFirebase returns; input of another type throws ClassCastException.
 */
package auth

import com.qualeren.domain.model.params.FirebaseAuthParams
import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class FirebaseAuthUseCase(
    private val authGateway: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    override suspend fun process(input: Any?) =
        authGateway.authenticateWithFirebase(input as FirebaseAuthParams)
}
