/*
 * When enabled, refreshes the relation legend on the main thread, both on normal completion and
 * through the Exception extension.
 */
package app.presentation.relationscheme

import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetRelationsCoroutine(val enabled: Boolean, val presenter: RelationSchemePresenter) {
    suspend fun reset() {
        if (enabled) {
            withContext(Dispatchers.Main) { presenter.viewState.populateLegend() }
        }
    }
    /**
     * The exception receiver is not used, so a failure causes the same refresh as success.
     */
    suspend fun Exception.resetAlt() {
        if (enabled) {
            withContext(Dispatchers.Main) { presenter.viewState.populateLegend() }
        }
    }
}
