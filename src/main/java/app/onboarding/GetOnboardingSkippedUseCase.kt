/*
 * Reads the stored ONBOARDING_SKIPPED flag, which is false when never set. The gateway must be an
 * AccountRepository, or the cast throws ClassCastException.
 */
package app.onboarding

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class GetOnboardingSkippedUseCase(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() =
        (userGateway as AccountRepository).preferences.preferences
            .booleanPref("ONBOARDING_SKIPPED", false).get()
}
