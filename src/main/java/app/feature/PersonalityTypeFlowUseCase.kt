/*
 * Exposes the personality feature types not marked deleted as a Flow, which emits the whole list
 * mapped to domain models each time the ObjectBox query results change.
 */
package app.feature

import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity_
import com.qualeren.data.storage.entity.toPersonalityFeatureType
import com.qualeren.domain.model.PersonalityFeatureType
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

class PersonalityTypeFlowUseCase(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override fun flowSource(): Flow<List<PersonalityFeatureType>> {
        val builder = personalityTypeGateway.typeRepository.box.query()
        builder.equal(PersonalityFeatureTypeEntity_.isDeleted, false)
        val query = builder.build()
        // subscribe().toFlow() emits the current results and then emits again on every change to
        // the box. onCompletion closes the query once the collector stops, whether it ends
        // normally, by cancellation or by error.
        val cursor = query.subscribe().toFlow()
            .onCompletion { query.close() }
        return cursor.map { list: List<PersonalityFeatureTypeEntity> ->
            list.map {
                it.toPersonalityFeatureType()
            }
        }
    }
}
