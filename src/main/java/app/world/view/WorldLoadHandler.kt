package app.world.view

import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.world.World
import com.qualeren.domain.model.world.WorldFeature

/**
 * WorldLoadHandler — result and error handlers for the loading done by WorldPresenter.
 */

class WorldLoadHandler(private val presenter: WorldPresenter) {

    fun onFeaturesLoaded(features: List<WorldFeature>) {
            presenter.viewState.populateData(features)
    }

    /**
     * Every error handler here ends the progress and passes the error to handleError (its message to the
     * messenger, as ActionCallback kind 1 does), so all failures share the same callback action.
     */
    fun onError1(error: Exception) {
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }

    fun onError2(error: Exception) {
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }

    fun onWorldLoaded(world: World?) {
            presenter.viewState.hideProgress()
            presenter.world = world
            // A null world yields an empty list rather than null, so nothing is added below.
            presenter.features = world?.features.orEmpty()

            // presenter.features keeps every feature; only those neither deleted nor hidden reach
            // the view.
            presenter.viewState.addElementsToList(presenter.features.filter { !it.isDeleted && !it.isHidden })
            presenter.viewState.hideRefresh()
    }

    fun onError4(error: Exception) {
            presenter.viewState.hideRefresh()
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }

    fun onError5(error: Exception) {
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }

    fun onSettingsLoaded(settings: UserSettings) {
            if (settings.vibrate) {
                presenter.viewState.vibrate()
            }
    }

    fun onError7(error: Exception) {
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }

    fun onError8(error: Exception) {
            presenter.viewState.hideProgress()
            presenter.handleError(error)
    }
}
