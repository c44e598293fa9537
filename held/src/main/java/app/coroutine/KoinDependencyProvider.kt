/*
 * Resolves one dependency from the presenter's Koin container, chosen by a fixed index. It works
 * as a no-argument function, so it can stand wherever a `() -> Any?` factory is wanted. Each call
 * does a fresh lookup, and whether the same instance comes back depends on how that type is
 * registered. Indexes 0 to 20 map to the listed types, and every other index, including negative
 * ones, resolves ObserveLibraryUseCase. The result is typed Any?, so each caller must cast it to
 * the type that belongs to the index it passed.
 */
package app.coroutine

import com.qualeren.app.presentation.library.LibraryPresenter
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookHasContentUseCase
import app.usecase.DeleteBookGroupUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.BookGroupUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase.BookGroupChangeUseCase
import app.usecase.LibraryUseCase
import app.usecase2.SetLibraryAppearance
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.GetGalleryPopupShown
import app.usecase2.SetGalleryPopupShown
import app.usecase2.SettingsStore
import app.usecase2.LibrarySettingUseCase
import app.usecase2.LibraryOptionUseCase
import app.onboarding.GetOnboardingSkippedUseCase
import app.onboarding.SetNewBookOpenedUseCase
import app.rating.RatingPrompter

class KoinDependencyProvider(val presenter: LibraryPresenter, val dependencyIndex: Int) : () -> Any? {
    /**
     * Callers depend on these index-to-type pairs, so reordering or inserting entries changes what
     * existing indexes return.
     */
    override fun invoke(): Any? = when (dependencyIndex) {
        0 -> koin().get<LibraryUseCase>()
        1 -> koin().get<BookGroupChangeUseCase>()
        2 -> koin().get<DeleteBookUseCase>()
        3 -> koin().get<BookHasContentUseCase>()
        4 -> koin().get<BookGroupHasBooksUseCase>()
        5 -> koin().get<LibrarySettingUseCase>()
        6 -> koin().get<LibraryOptionUseCase>()
        7 -> koin().get<ObserveLibraryAppearance>()
        8 -> koin().get<SetLibraryAppearance>()
        9 -> koin().get<UpdateGroupExpansionUseCase>()
        10 -> koin().get<SetNewBookOpenedUseCase>()
        11 -> koin().get<GetGalleryPopupShown>()
        12 -> koin().get<SetGalleryPopupShown>()
        13 -> koin().get<RatingPrompter>()
        14 -> koin().get<GetOnboardingSkippedUseCase>()
        15 -> koin().get<GetGroupByNameUseCase>()
        16 -> koin().get<ObserveBookGroupsUseCase>()
        17 -> koin().get<BookGroupUseCase>()
        18 -> koin().get<SaveBookGroupUseCase>()
        19 -> koin().get<DeleteBookGroupUseCase>()
        20 -> koin().get<SettingsStore>()
        else -> koin().get<ObserveLibraryUseCase>()
    }

    /**
     * The container is reached through the presenter on every call and is not kept in a field.
     */
    private fun koin() = presenter.getKoin()
}
