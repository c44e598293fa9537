package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.sync.PersonalityFeatureTypeSync
import app.sync3.EntityRefresh
import com.qualeren.domain.model.PersonalityFeatureType

class DeletePersonalityFeatureType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as PersonalityFeatureType)

    private suspend fun processTyped(param: PersonalityFeatureType) {
        deleteFeatureType(param)
    }

    private suspend fun deleteFeatureType(type: PersonalityFeatureType) {
        val repository = personalityTypeGateway.repository
        val id = type.id
        // Same delete path as appearance features, but with 5 as EntityRefresh's last argument;
        // only the id is sent.
        repository.execute("delete(id:$id)", EntityRefresh(repository, id, null, 5))
    }
}
