/*
 * Overrides fetch rather than process, so it takes no input, and on the IO dispatcher asks the
 * gateway to sync all relation features.
 */
package app.relation.usecase

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.RelationFeatureSync

class RelationClearAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun fetch() {
        relationGateway.syncAll()
    }
}
