/*
 * Runs one presenter request per instance: caseIndex 0 asks the remover about the current
 * feature's id, and any other value asks the settings store. The result goes to onResult along
 * with handlers that are built from the presenter and a fixed index.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeaturePresenter
import kotlinx.coroutines.CoroutineScope

/** Runs one of the presenter's feature requests, chosen by [caseIndex], and hands the result on. */
@Suppress("UNCHECKED_CAST")
class LoadFeatureContent(
    private val presenter: WorldFeaturePresenter,
    private val caseIndex: Int,
) {
    suspend fun CoroutineScope.invoke() {
        when (caseIndex) {
            0 -> {
                // The feature!! check throws if the presenter has no current feature, before any
                // request is sent.
                presenter.featureRemover.value.fetchResultWith(presenter.feature!!.id).onResult(
                    WorldFeaturePresenterContinuation(presenter, null, 1) as suspend (Any?) -> Any?,
                    FeaturePresenterCoroutine(presenter, 1)::invoke)

            }

            else -> {
                presenter.settingsStore.value.fetchResult().onResult(
                    FeaturePresenterCoroutine(presenter, 6)::invoke,
                    null)

            }
        }
    }
}
