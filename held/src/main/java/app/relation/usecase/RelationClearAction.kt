package app.relation.usecase

import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class RelationClearAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 2) {

    /**
     * Overrides fetch rather than process, takes no input and only calls syncAll.
     */
    override suspend fun fetch() {
        relationGateway.syncAll()
    }
}
