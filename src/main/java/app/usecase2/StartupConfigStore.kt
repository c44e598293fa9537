package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Waits out the splash's remaining time after its dialog, before the splash moves on.
 */
class StartupConfigStore(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val request = input as TimeoutRequest
        delay(request.remaining)
    }
}
