/*
 * Maps caseIndex to one dependency type and fetches that dependency from the presenter's Koin
 * container, returning it untyped. It implements () -> Any? so it can be passed wherever a
 * producer with no arguments is expected. Indices 0 to 8 each name a type, and every other value,
 * negatives included, resolves ElementPositionUpdater.
 */
package app.world.view

import app.coroutine.continuation.FlagChecker
import app.usecase.ObserveBookUseCase
import app.usecase2.SettingsStore
import app.world.ElementPositionUpdater
import app.world.FeatureCreator
import app.world.FeatureLoader
import app.world.FeatureRemover
import app.world.SectionElementCreator
import app.world.SectionElementDeleter
import app.world.SectionElementSaver
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter

/** Looks up the presenter's dependency selected by [caseIndex] from the DI container. */
class WorldFeatureServiceResolver(
    private val presenter: WorldFeaturePresenter,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch resolves by the class it is given, so the caller must cast the returned
        // value to that type.
        return when (caseIndex) {
            // The container is looked up again on every call.
            0 -> presenter.getKoin().get<Any?>(SectionElementDeleter::class)
            1 -> presenter.getKoin().get<Any?>(FeatureLoader::class)
            2 -> presenter.getKoin().get<Any?>(FeatureCreator::class)
            3 -> presenter.getKoin().get<Any?>(FeatureRemover::class)
            4 -> presenter.getKoin().get<Any?>(SettingsStore::class)
            5 -> presenter.getKoin().get<Any?>(ObserveBookUseCase::class)
            6 -> presenter.getKoin().get<Any?>(FlagChecker::class)
            7 -> presenter.getKoin().get<Any?>(SectionElementSaver::class)
            8 -> presenter.getKoin().get<Any?>(SectionElementCreator::class)
            else -> presenter.getKoin().get<Any?>(ElementPositionUpdater::class)
        }
    }
}
