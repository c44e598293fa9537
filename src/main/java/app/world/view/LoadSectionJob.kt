/*
 * Runs one section operation for the presenter, picked by variant: 0 saves, 1 deletes by the
 * section's id, 2 creates, and any other value updates the position. Each passes a
 * WorldFeatureSectionsContinuation as the first onResult callback and a
 * WorldFeatureSectionsHandler as the second. The handler variants used here (0, 1, 5, 6) all hide
 * progress and pass the exception to handleError.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import com.qualeren.domain.model.world.WorldFeatureSection

/**
 * Needed for casting each continuation to a suspend (Any?) -> Any? callback, which the compiler
 * cannot check.
 */
@Suppress("UNCHECKED_CAST")
class LoadSectionJob(private val presenter: WorldFeatureSectionsPresenter, private val section: WorldFeatureSection, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                presenter.sectionSaver.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, null, 0) as suspend (Any?) -> Any?, WorldFeatureSectionsHandler(presenter, 0)::invoke)
                return
            }
            1 -> {
                presenter.sectionDeleter.value.fetchResultWith(section.id).onResult(WorldFeatureSectionsContinuation(presenter, null, 1) as suspend (Any?) -> Any?, WorldFeatureSectionsHandler(presenter, 1)::invoke)
                return
            }
            2 -> {
                presenter.sectionCreator.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, null, 2) as suspend (Any?) -> Any?, WorldFeatureSectionsHandler(presenter, 5)::invoke)
                return
            }
        }
        presenter.sectionPositionUpdater.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, null, 3) as suspend (Any?) -> Any?, WorldFeatureSectionsHandler(presenter, 6)::invoke)
    }
}
