/*
 * Commits a LibraryAppearanceType's id to the LIBRARY_APPEARANCE int preference, which
 * ObserveLibraryAppearance turns back into a type with getValueById.
 */
package app.usecase2

import app.flow.DispatchedSource
import app.gateway.UserGateway
import app.sync.AccountRepository
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.Dispatchers

class SetLibraryAppearance(
    private val userGateway: UserGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        // Throws if input is null or is not a LibraryAppearanceType.
        val generationType = input as LibraryAppearanceType
        val preference = (userGateway as AccountRepository).preferences.preferences.intPref(0, "LIBRARY_APPEARANCE")
        preference.setAndCommit(generationType.id)
    }
}
