/*
 * Sets the NEW_BOOK_OPENED flag to true. The gateway must be an AccountRepository. Nothing shown
 * here sets the flag back to false.
 */
package app.onboarding

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import kotlinx.coroutines.Dispatchers

class SetNewBookOpenedUseCase(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() {
        (userGateway as AccountRepository).preferences.preferences
            .booleanPref("NEW_BOOK_OPENED", false).set(true)
    }
}
