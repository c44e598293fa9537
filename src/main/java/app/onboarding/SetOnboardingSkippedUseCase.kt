/*
 * Marks onboarding as skipped by setting ONBOARDING_SKIPPED to true. The gateway must be an
 * AccountRepository, or the cast fails.
 */
package app.onboarding

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetOnboardingSkippedUseCase(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() {
        (userGateway as AccountRepository).preferences.preferences
            .booleanPref("ONBOARDING_SKIPPED", false).set(true)
    }
}
