package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import com.qualeren.domain.model.world.WorldFeatureSection

class LoadSectionJob(private val presenter: WorldFeatureSectionsPresenter, private val section: WorldFeatureSection, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // The continuation variant follows the job variant (0 to 3). Failures from all
                // four operations go to handler variants that share the same error handling.
                presenter.sectionSaver.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, 0), WorldFeatureSectionsHandler(presenter, 0))
                return
            }
            1 -> {
                presenter.sectionDeleter.value.fetchResultWith(section.id).onResult(WorldFeatureSectionsContinuation(presenter, 1), WorldFeatureSectionsHandler(presenter, 1))
                return
            }
            2 -> {
                presenter.sectionCreator.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, 2), WorldFeatureSectionsHandler(presenter, 5))
                return
            }
        }
        // Any variant other than 0, 1 or 2 updates the section's position.
        presenter.sectionPositionUpdater.value.fetchResultWith(section).onResult(WorldFeatureSectionsContinuation(presenter, 3), WorldFeatureSectionsHandler(presenter, 6))
    }
}
