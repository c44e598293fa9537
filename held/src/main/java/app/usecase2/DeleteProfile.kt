package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class DeleteProfile(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, Unit>(
    Dispatchers.IO, 2
) {

    /**
     * Works only when userGateway is an AccountRepository; otherwise throws ClassCastException.
     */
    override suspend fun execute() { (userGateway as AccountRepository).api.removeProfile() }
}
