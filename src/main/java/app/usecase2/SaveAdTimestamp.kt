/*
 * Stores the current wall-clock time in milliseconds under SCHEME_AD, the value IsAdExpired
 * subtracts from the current time to test the 40-minute limit.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SaveAdTimestamp(
    private val userGateway: UserGateway,
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() {
        val currentTime = System.currentTimeMillis()
        (userGateway as AccountRepository).preferences.preferences.longPref("SCHEME_AD").set(currentTime)
    }
}
