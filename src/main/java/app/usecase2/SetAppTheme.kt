/*
 * Saves the chosen AppTheme as its numeric id in the THEME int preference, using setAndCommit
 * rather than set.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.AppTheme
import kotlinx.coroutines.Dispatchers

class SetAppTheme(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        // Throws if input is null or is not an AppTheme.
        val theme = input as AppTheme
        val preference = (userGateway as AccountRepository).preferences.preferences.intPref(2, "THEME")
        preference.setAndCommit(theme.id)
    }
}
