package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class ConfirmRegistration(
    private val userGateway: UserGateway,
) : DispatchedSource<Unit, ProfileRemovalInput>(Dispatchers.IO, 3) {

    /**
     * Email and code reach the gateway as given; nothing here checks them for emptiness.
     */
    override suspend fun execute(input: ProfileRemovalInput) {
        val email = input.email
        val code = input.confirmationCode
        userGateway.confirmProfileRemoval(email, code)
    }
}
