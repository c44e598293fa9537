/*
 * Turns a single untyped callback value into presenter view updates, casting it to the type its
 * variant expects. Error variants hide progress and pass the exception to the presenter's
 * handleError. The feature variant stores a non-null feature and redraws, and the settings path
 * vibrates only when the settings ask for it.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.world.WorldFeature

// The variant picks the callback: error handling (0, 1, 3, 5, 6), feature update (2) or user settings (4).
class WorldFeatureSectionsHandler(private val presenter: WorldFeatureSectionsPresenter, private val variant: Int) {
    operator fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val e = value as Exception
                presenter.viewState.hideProgress()
                presenter.handleError(e)
                return
            }
            1 -> {
                val e = value as Exception
                presenter.viewState.hideProgress()
                presenter.handleError(e)
                return
            }
            2 -> {
                // A null result leaves the stored worldFeature unchanged, and the view is still
                // shown with the previous value.
                val feature = value as WorldFeature?
                feature?.let { f ->
                    presenter.worldFeature = f
                }
                presenter.viewState.showWorldFeature(presenter.worldFeature)
                return
            }
            5 -> {
                val e = value as Exception
                presenter.viewState.hideProgress()
                presenter.handleError(e)
                return
            }
            6 -> {
                val e = value as Exception
                presenter.viewState.hideProgress()
                presenter.handleError(e)
                return
            }
        }
        when (variant) {
            3 -> {
                val e = value as Exception
                presenter.viewState.hideProgress()
                presenter.handleError(e)
                // Only variant 3 also switches the view to its empty state after the error is
                // reported.
                presenter.viewState.showEmptyState()
                return
            }
        }
        // Any variant outside 0, 1, 2, 3, 5 and 6 lands here, so its value must be UserSettings or
        // the cast throws.
        val settings = value as UserSettings
        if (settings.vibrate) {
            presenter.viewState.vibrate()
        }
    }
}
