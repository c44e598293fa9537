/*
 * Runs the world-feature and group fetches for two presenters. Each fetch is skipped when its id
 * is missing, and each result goes to a data or error callback.
 */
package app.world.view

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.app.presentation.book.world.WorldPresenter
import com.qualeren.domain.model.world.WorldFeature

class PresenterLoadFlow {
    @Suppress("UNCHECKED_CAST")
    suspend fun loadWorld(presenter: WorldPresenter) {
        // With no world loaded there is no id to fetch by, so nothing is requested and no handler
        // is created.
        val worldId = presenter.world?.id ?: return
        val handler = WorldLoadHandler(presenter)
        presenter.featureFetcher.value.fetchResultWith(worldId)
            .onResult(
                onData = { handler.onFeaturesLoaded(it as List<WorldFeature>) },
                onError = { handler.onError1(it) }
            )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadGroup(presenter: EditBookPresenter) {
        // A group id of 0 means the book has no group
        if (presenter.book.groupId?.takeIf { it == 0L } != null) {
            presenter.viewState.showProgress()
            presenter.group = null
            presenter.clearGroupState()
            return
        }
        // A null group id also ends here without a fetch, and any other nonzero id is fetched.
        val groupId = presenter.book.groupId ?: return
        presenter.groupUseCase.value.fetchResultWith(groupId)
            .onResult(
                onData = { presenter.handleGroup(it) },
                onError = { presenter.handleError(it) }
            )
    }
}
