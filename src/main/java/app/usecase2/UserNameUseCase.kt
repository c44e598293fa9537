package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

/**
 * Saves the name the user entered in the onboarding as the account's name.
 */
class UserNameUseCase(private val userGateway: UserGateway) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) = userGateway.updateUserName(input as String)
}
