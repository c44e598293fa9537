/*
 * Passes a String input to the user gateway's changeEmail; input that is null or not a String
 * throws.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class SetUserTag(
    private val userGateway: UserGateway,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val email = input as String
        userGateway.changeEmail(email)
    }
}
