/*
 * Reports whether more than 40 minutes have passed since the SCHEME_AD time that SaveAdTimestamp
 * stores.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class IsAdExpired(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch(): Boolean {
        val lastTime = (userGateway as AccountRepository).preferences.preferences.longPref("SCHEME_AD").get() as Long
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: stored 1,000,000 and now 3,400,000 differ by exactly 2,400,000
        // ms, so the result is false, and one millisecond later it is true.
        return (currentTime - lastTime) > 40 * 60 * 1000L // 40 минут
    }
}
