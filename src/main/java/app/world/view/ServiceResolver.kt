package app.world.view

import com.qualeren.app.presentation.book.world.WorldPresenter
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import app.world.FeatureRemover
import app.world.FeatureSaver
import app.world.FeaturePositionUpdater
import app.world.FeatureFetcher
import app.world.FeatureBatchSaver
import app.world.WorldByParamsLoader

/**
 * The result is typed Any, so callers must cast it to the type that matches their index.
 */
class ServiceResolver(
    private val presenter: WorldPresenter,
    private val type: Int
) : () -> Any {
    // Resolves the dependency selected by type from the root scope
    override fun invoke(): Any = presenter.getKoin().run {
        // Indexes outside 0 to 6, negatives included, resolve FeatureBatchSaver (no file declares the
        // ContinuationService of index 8).
        when (type) {
            0 -> get<WorldByParamsLoader>()
            1 -> get<FeatureSaver>()
            2 -> get<FeaturePositionUpdater>()
            3 -> get<FeatureRemover>()
            4 -> get<ObserveBookUseCase>()
            5 -> get<SettingsStore>()
            6 -> get<FeatureFetcher>()
            else -> get<FeatureBatchSaver>()
        }
    }

}
