/*
 * Asks the account repository's api to remove the profile; it takes no input and returns nothing.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class DeleteProfile(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    /**
     * The cast throws unless the injected gateway is an AccountRepository.
     */
    override suspend fun fetch() { (userGateway as AccountRepository).api.removeProfile() }
}
