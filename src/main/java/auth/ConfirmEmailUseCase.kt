/*
 * Casts the untyped input to EmailConfirmationParams and passes it to the auth manager's
 * authenticateWithEmail; input of any other type throws ClassCastException before any call is
 * made.
 */
package auth

import com.qualeren.domain.model.params.EmailConfirmationParams
import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class ConfirmEmailUseCase(
    private val authRepository: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    override suspend fun process(input: Any?) = confirm(input as EmailConfirmationParams)

    private suspend fun confirm(params: EmailConfirmationParams) {
        authRepository.authenticateWithEmail(params)
    }
}
