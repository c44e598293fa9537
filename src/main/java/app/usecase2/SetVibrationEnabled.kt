/*
 * Commits a Boolean input to the VIBRATE preference, which is declared with true alongside its
 * key, while the popup and survey flags pass false.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetVibrationEnabled(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val enabled = input as Boolean
        (userGateway as AccountRepository).preferences.preferences.booleanPref("VIBRATE", true).setAndCommit(enabled)
    }
}
