package app.usecase2

import app.flow.DispatchedSource
import app.flow.MappedFlow
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ObserveLibraryAppearance(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override fun flowSource(): Flow<LibraryAppearanceType> {
        // Same LIBRARY_APPEARANCE key and 0 default that SetLibraryAppearance writes, so stored
        // ids surface here as a stream.
        val storedIds = (userGateway as AccountRepository).preferences.preferences.intPref(0, "LIBRARY_APPEARANCE").asFlow()
        return MappedFlow(storedIds, 1)
    }
}
