package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class MarkSurveyCompleted(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, Unit>(Dispatchers.IO, 2) {
    /**
     * One-way flag: nothing here writes false, so SURVEY_COMPLETED stays true once set.
     */
    override suspend fun execute() {
        (userGateway as AccountRepository).settings.preferences.getBoolean("SURVEY_COMPLETED", false).set(true)
    }
}
