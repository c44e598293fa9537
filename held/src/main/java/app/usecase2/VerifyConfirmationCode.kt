package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class VerifyConfirmationCode(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, VerificationInput>(Dispatchers.IO, 3) {

    /**
     * Fields go to the gateway unchecked, and no failure is caught here.
     */
    override suspend fun execute(input: VerificationInput) {
        userGateway.confirmEmailChange(input.email, input.confirmationCode)
    }
}
