package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetVibrationEnabled(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, Boolean>(Dispatchers.IO, 3) {
    /**
     * With the default true, vibration stays on until disabled through this call.
     */
    override suspend fun execute(enabled: Boolean) {
        (userGateway as AccountRepository).settings.preferences.getBoolean("VIBRATE", true).setAndCommit(enabled)
    }
}
