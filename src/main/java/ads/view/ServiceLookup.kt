/*
 * Maps a fixed index to one of three services that AppPresenter resolves through getKoin on each
 * invoke call.
 */
package ads.view

import actions.ActionHandler
import app.coroutine.continuation.ContinuationStore
import app.prefs.AppPreferences
import com.qualeren.app.presentation.app.AppPresenter

class ServiceLookup(
    private val presenter: AppPresenter,
    private val index: Int,
) : Function0<Any> {

    // Resolves the service for the given index from the dependency container.
    override operator fun invoke(): Any {
        // Index 0 gives ActionHandler and 1 gives ContinuationStore; every other value, negatives
        // included, gives AppPreferences.
        val result = when (index) {
            0 -> presenter.getKoin().get<ActionHandler>()
            1 -> presenter.getKoin().get<ContinuationStore>()
            else -> presenter.getKoin().get<AppPreferences>()
        }
        return result
    }
}
