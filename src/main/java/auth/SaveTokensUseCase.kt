/*
 * Casts the input to Tokens and hands it to the auth manager's saveTokens, returning Unit; input
 * of another type throws ClassCastException.
 */
package auth

import com.qualeren.domain.model.auth.Tokens
import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.AuthManager

class SaveTokensUseCase(
    private val authGateway: AuthManager
) : DispatchedSource(Dispatchers.Default) {

    override suspend fun process(input: Any?): Unit = saveTokens(input as Tokens)

    private suspend fun saveTokens(tokens: Tokens) {
        authGateway.saveTokens(tokens)
    }
}
