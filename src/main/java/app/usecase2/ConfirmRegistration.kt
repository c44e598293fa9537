/*
 * Passes the email and confirmation code from a VerificationInput to the user gateway's
 * confirmProfileRemoval call.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class ConfirmRegistration(
    private val userGateway: UserGateway,
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        // Throws if input is null or is not a VerificationInput.
        val input = input as VerificationInput
        val email = input.email
        val code = input.confirmationCode
        userGateway.confirmProfileRemoval(email, code)
    }
}
