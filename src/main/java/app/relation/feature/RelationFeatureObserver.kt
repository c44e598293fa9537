package app.relation.feature

import app.flow.DispatchedSource
import app.sync.RelationFeatureTypeSync
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import com.qualeren.data.storage.entity.toRelationFeatureType
import com.qualeren.domain.model.RelationFeatureType
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class RelationFeatureObserver(
    private val relationTypeGateway: RelationFeatureTypeSync,
) : DispatchedSource(Dispatchers.IO) {
    // Flow of the stored types matching the query, built from its subscription
    override fun flowSource(): Flow<List<RelationFeatureType>> {
        // Rows with the deleted flag set are left out, so they never appear in the emitted list.
        val query = relationTypeGateway.relationFeatureTypeRepository.box.query()
            .equal(RelationFeatureTypeEntity_.isDeleted, false)
            .build()
        // The flow is built from the query's subscription, so it emits again when matching rows
        // change; the query is closed when the flow completes.
        return query.subscribe().toFlow()
            .onCompletion { query.close() }
            .map { types -> types.map { it.toRelationFeatureType() } }
    }
}
