package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

/**
 * Startup config for the splash: whether the user is subscribed, which spares the wait for ads.
 */
class StartupConfigSource(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): BooleanResult {
        val request = input as DelayRequest
        return withTimeout(request.remaining) {
            BooleanResult((userGateway as AccountRepository).preferences.isSubscribed.get())
        }
    }
}
