/*
 * Maps a fixed index to one of ManageGroupsPresenter's group services, looked up by class in the
 * dependency container on each invoke call.
 */
package library.groups

import app.usecase.BookGroupUseCase
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import xr.g0_2
import zw.a_2

class GroupServiceLookup(
    private val presenter: ManageGroupsPresenter,
    private val index: Int,
) : Function0<Any> {

    // Resolves the service for the given index from the dependency container.
    override operator fun invoke(): Any {
        // Index 0 gives SettingsStore, and 1 to 5 give the observe, get-by-name, save, group and
        // has-books use cases in that order; any other value, negatives included, falls through to
        // DeleteBookGroupUseCase.
        val result = when (index) {
            0 -> (g0_2.o(presenter).d as a_2).b.a(null, SettingsStore::class, null)
            1 -> (g0_2.o(presenter).d as a_2).b.a(null, ObserveBookGroupsUseCase::class, null)
            2 -> (g0_2.o(presenter).d as a_2).b.a(null, GetGroupByNameUseCase::class, null)
            3 -> (g0_2.o(presenter).d as a_2).b.a(null, SaveBookGroupUseCase::class, null)
            4 -> (g0_2.o(presenter).d as a_2).b.a(null, BookGroupUseCase::class, null)
            5 -> (g0_2.o(presenter).d as a_2).b.a(null, BookGroupHasBooksUseCase::class, null)
            else -> (g0_2.o(presenter).d as a_2).b.a(null, DeleteBookGroupUseCase::class, null)
        }
        return result
    }
}
