/*
 * Supplies one dependency of WorldFeatureSectionsPresenter per instance, chosen by a fixed index
 * and looked up in the presenter's Koin container on every invoke call.
 */
package app.world.view

import app.world.FeatureLoader
import app.world.SectionCreator
import app.world.SectionDeleter
import app.world.SectionPositionUpdater
import app.world.SectionSaver
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter

/**
 * TypeResolver — resolves the dependencies of WorldFeatureSectionsPresenter from the root Koin scope by index.
 */
class TypeResolver(
    private val presenter: WorldFeatureSectionsPresenter,
    private val typeIndex: Int
) : () -> Any {

    /**
     * Returns Any, so callers must cast to the type their index selects.
     */
    override fun invoke(): Any {
        val koin = presenter.getKoin()
        // Indexes 0 to 5 map to fixed types, and any other index, including negatives, resolves
        // ObserveBookUseCase.
        return when (typeIndex) {
            0 -> koin.get<FeatureLoader>()
            1 -> koin.get<SectionSaver>()
            2 -> koin.get<SectionCreator>()
            3 -> koin.get<SectionPositionUpdater>()
            4 -> koin.get<SectionDeleter>()
            5 -> koin.get<SettingsStore>()
            else -> koin.get<ObserveBookUseCase>()
        }
    }
}
