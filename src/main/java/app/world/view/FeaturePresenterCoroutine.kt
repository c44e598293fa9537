/*
 * Applies one use-case result to a WorldFeaturePresenter and its view state, with type deciding
 * how the untyped result is cast. A loaded feature is stored and shown, settings may trigger a
 * vibration, and errors reach the view only while a view is attached.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.world.WorldFeature

class FeaturePresenterCoroutine(
    private val presenter: WorldFeaturePresenter,
    private val type: Int
) {
    // type 3 handles a loaded feature, 6 the user settings; all others handle an error
    suspend operator fun invoke(result: Any?) {
        when (type) {
            3 -> {
                (result as WorldFeature?)?.let {
                    // feature and featureId are set together, so the id always matches the stored
                    // feature.
                    presenter.feature = it
                    presenter.featureId = it.id
                    presenter.feature?.run {
                        presenter.viewState.setFeatureSelected(this, presenter.isSubscribed)
                    }
                    presenter.viewState.showProgress()
                }
                // These calls run even when the result is null, so a missing feature still ends
                // progress and refreshing.
                presenter.viewState.setProgressVisible(false)
                presenter.viewState.stopRefreshing()
            }

            4 -> {
                // A result that is not an Exception makes this cast throw a ClassCastException,
                // here and in the else branch.
                val throwable = result as Exception
                // With no attached view, the error is dropped and no view method runs.
                if (!presenter.attachedViews.isEmpty()) {
                    // Unlike the else branch, type 4 also hides progress and then shows the empty
                    // state after handleError.
                    presenter.viewState.apply {
                        setProgressVisible(false)
                        showProgress()
                        presenter.handleError(throwable)
                        showEmptyState()
                    }
                }
            }

            // Vibrates only when the settings flag is on; a null or non-settings result makes the
            // cast throw.
            6 -> if ((result as UserSettings).vibrate) presenter.viewState.vibrate()
            else -> {
                val throwable = result as Exception
                if (!presenter.attachedViews.isEmpty()) {
                    presenter.viewState.apply {
                        showProgress()
                        presenter.handleError(throwable)
                    }
                }
            }
        }
    }

}
