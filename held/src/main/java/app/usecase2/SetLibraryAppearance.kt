package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.Dispatchers

class SetLibraryAppearance(
    private val userGateway: UserGateway
) : DispatchedSource<Unit, LibraryAppearanceType>(
    Dispatchers.IO, 3
) {

    override suspend fun execute(generationType: LibraryAppearanceType) {
        // Shares key and 0 default with ObserveLibraryAppearance; renumbering enum ids changes
        // what stored values mean.
        val preference = (userGateway as AccountRepository).settings.preferences.getInt(0, "LIBRARY_APPEARANCE")
        preference.commit(generationType.id)
    }
}
