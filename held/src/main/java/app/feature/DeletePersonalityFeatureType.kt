package app.feature

import app.flow.DispatchedSource
import app.sync.PersonalityFeatureTypeSync
import app.sync3.EntityRefresh
import com.qualeren.domain.model.PersonalityFeatureType

class DeletePersonalityFeatureType(
    private val personalityTypeGateway: PersonalityFeatureTypeSync
) : DispatchedSource<PersonalityFeatureType, Unit>(su.o0_2.c, 3) {

    override suspend fun process(param: PersonalityFeatureType) {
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
