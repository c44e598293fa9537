/*
 * Streams the appearance feature types as domain models: an ObjectBox query subscription is turned
 * into a Flow, and each emitted entity list is mapped through AppearanceFeatureTypeMapper.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.AppearanceFeatureTypeSync
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_
import com.qualeren.data.storage.entity.AppearanceFeatureTypeMapper
import com.qualeren.domain.model.AppearanceFeatureType
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class ObserveAppearanceTypes(
    private val appearanceTypeGateway: AppearanceFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override fun flowSource(): Flow<List<AppearanceFeatureType>> {
        // Types marked deleted are left out; each flowSource call builds its own query, closed when
        // the flow completes.
        val query = appearanceTypeGateway.typeRepository.box.query()
            .equal(AppearanceFeatureTypeEntity_.isDeleted, false)
            .build()
        // The flow emits the current results and again after each change to the box; onCompletion
        // also runs when the collector is cancelled, so the query is closed then too.
        return query.subscribe().toFlow()
            .onCompletion { query.close() }
            .map { types -> types.map { AppearanceFeatureTypeMapper.toAppearanceFeatureType(it) } }
    }
}
