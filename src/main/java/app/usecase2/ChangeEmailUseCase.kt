package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers

/** Run once the new address is confirmed: the stored user is fetched again from the server. */
class ChangeEmailUseCase(
    private val userGateway: UserGateway,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() {
        userGateway.syncUserData()
    }
}
