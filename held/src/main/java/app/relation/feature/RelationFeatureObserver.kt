package app.relation.feature

import app.coroutines.CoroutineLambda
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync3.GroupQueryJob
import app.store.EntityStore
import app.sync.IndexedFlowAdapter
import app.sync.RelationFeatureTypeSync
import app.ui.lambda.BookRepository
import com.qualeren.data.storage.entity.RelationFeatureTypeEntityProperties
import com.qualeren.domain.model.RelationFeatureType
import uu.i_2
import uu.n_2

class RelationFeatureObserver(
    private val relationTypeGateway: RelationFeatureTypeSync,
) : DispatchedSource(Dispatchers.IO) {
    // Flow of the stored types matching the query, built from its subscription
    override fun flowSource(): i_2<List<RelationFeatureType>> {
        // The cast assumes the repository's store is an EntityStore. Any other store throws
        // ClassCastException here.
        val builder = (relationTypeGateway.typeRepository.store as EntityStore).query()
        // Rows with the deleted flag set are left out, so they never appear in the emitted list.
        builder.l(RelationFeatureTypeEntityProperties.deleted, false)
        val query = builder.build()
        val subscription = query.N()
        // The flow is built from the query's subscription, so it emits again when matching rows
        // change.
        val updates = uu.o0_2.g(CoroutineLambda(subscription, null, 15))
        val onDone = GroupQueryJob(query, null, 12)
        val completing = n_2(updates, onDone)
        val mapped = IndexedFlowAdapter(completing, 5)
        return BookRepository(mapped, 6)
    }
}
