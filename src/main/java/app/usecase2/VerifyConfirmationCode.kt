/*
 * Passes a VerificationInput's email and code to the user gateway's confirmEmailChange;
 * ConfirmRegistration sends the same input type to confirmProfileRemoval.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class VerifyConfirmationCode(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val input = input as VerificationInput
        userGateway.confirmEmailChange(input.email, input.confirmationCode)
    }
}
