/*
 * Resolves one dependency from the presenter's Koin container, chosen by caseIndex, and returns it
 * untyped, so callers must cast to the type that matches the index they pass. Index 0 gives the
 * character observer, 1 the appearance type observer, 2 the lookup by name, 3 the update, 4 the
 * save, 5 the single-type getter, 6 the delete and 7 the settings store. Any other index,
 * negatives included, gives the lookup by id.
 */
package app.appearance

import app.feature.ObserveAppearanceTypes
import app.feature.AppearanceTypeByIdUseCase
import app.feature.AppearanceTypeByNameUseCase
import app.feature.AppearanceTypeSaveUseCase
import app.feature.AppearanceTypeUpdateUseCase
import app.feature.DeleteAppearanceType
import app.feature.GetAppearanceType
import app.feature.ObserveCharacter
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter

class PresenterServiceProvider(
    private val presenter: EditAppearancePresenter,
    private val caseIndex: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Each call asks Koin again, so whether the same instance comes back depends on
                // how the type is declared there; koin.get throws if no definition is registered.
                val koin = presenter.getKoin()
                val value = koin.get<ObserveCharacter>()
                value
            }
            1 -> {
                val koin = presenter.getKoin()
                val value = koin.get<ObserveAppearanceTypes>()
                value
            }
            2 -> {
                val koin = presenter.getKoin()
                val value = koin.get<AppearanceTypeByNameUseCase>()
                value
            }
            3 -> {
                val koin = presenter.getKoin()
                val value = koin.get<AppearanceTypeUpdateUseCase>()
                value
            }
            4 -> {
                val koin = presenter.getKoin()
                val value = koin.get<AppearanceTypeSaveUseCase>()
                value
            }
            5 -> {
                val koin = presenter.getKoin()
                val value = koin.get<GetAppearanceType>()
                value
            }
            6 -> {
                val koin = presenter.getKoin()
                val value = koin.get<DeleteAppearanceType>()
                value
            }
            7 -> {
                val koin = presenter.getKoin()
                val value = koin.get<SettingsStore>()
                value
            }
            else -> {
                val koin = presenter.getKoin()
                val value = koin.get<AppearanceTypeByIdUseCase>()
                value
            }
        }
    }
}
