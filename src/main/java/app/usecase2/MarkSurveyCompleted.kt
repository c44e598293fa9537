/*
 * Sets the SURVEY_COMPLETED flag to true; nothing here sets it back to false, so repeated calls
 * leave it true.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class MarkSurveyCompleted(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch() {
        (userGateway as AccountRepository).preferences.preferences.booleanPref("SURVEY_COMPLETED", false).set(true)
    }
}
