package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

class SetUserTag(
    private val userGateway: UserGateway,
) : DispatchedSource<Unit, String>(
    Dispatchers.IO, 3
) {
    /**
     * The string is passed to changeEmail as is, without format checks.
     */
    override suspend fun execute(email: String) {
        userGateway.changeEmail(email)
    }
}
