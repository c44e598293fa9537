/*
 * Emits the library appearance as a flow that follows the LIBRARY_APPEARANCE int that
 * SetLibraryAppearance commits.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveLibraryAppearance(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override fun flowSource(): Flow<LibraryAppearanceType> {
        val storedIds = (userGateway as AccountRepository).preferences.preferences.intPref(0, "LIBRARY_APPEARANCE").asFlow()
        // Each id the preference flow emits is converted with LibraryAppearanceType.getValueById;
        // both classes pass 0 alongside the key.
        return storedIds.map { LibraryAppearanceType.getValueById(it) }
    }
}
