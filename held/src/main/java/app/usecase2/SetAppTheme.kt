package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.AppTheme
import kotlinx.coroutines.Dispatchers

class SetAppTheme(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, AppTheme>(Dispatchers.IO, 3) {

    override suspend fun execute(theme: AppTheme) {
        // Stores the numeric theme id, so renumbering AppTheme ids changes what saved values mean.
        val preference = (userGateway as AccountRepository).settings.preferences.getInt(2, "THEME")
        preference.commit(theme.id)
    }
}
