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
import xr.g0_2
import zw.a_2

/** Looks up the presenter's dependency selected by [caseIndex] from the DI container. */
class ServiceResolver2(
    private val presenter: WorldFeaturePresenter,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * The return type is Any?, so a caseIndex that does not match its intended type still
     * compiles.
     */
    override fun invoke(): Any? {
        // Indices 0–8 map to the listed types; any other index resolves ElementPositionUpdater.
        return when (caseIndex) {
            // The container is looked up again on every call; the cast to a_2 throws if it has
            // another type.
            0 -> (g0_2.o(presenter).d as a_2).b.a(null, SectionElementDeleter::class, null)
            1 -> (g0_2.o(presenter).d as a_2).b.a(null, FeatureLoader::class, null)
            2 -> (g0_2.o(presenter).d as a_2).b.a(null, FeatureCreator::class, null)
            3 -> (g0_2.o(presenter).d as a_2).b.a(null, FeatureRemover::class, null)
            4 -> (g0_2.o(presenter).d as a_2).b.a(null, SettingsStore::class, null)
            5 -> (g0_2.o(presenter).d as a_2).b.a(null, ObserveBookUseCase::class, null)
            6 -> (g0_2.o(presenter).d as a_2).b.a(null, FlagChecker::class, null)
            7 -> (g0_2.o(presenter).d as a_2).b.a(null, SectionElementSaver::class, null)
            8 -> (g0_2.o(presenter).d as a_2).b.a(null, SectionElementCreator::class, null)
            else -> (g0_2.o(presenter).d as a_2).b.a(null, ElementPositionUpdater::class, null)
        }
    }
}
