package app.relation.usecase

import com.qualeren.domain.model.BookCharacter
import app.flow.DispatchedSource
import su.o0_2
import app.sync.RelationFeatureSync

class CharacterRelationsAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(o0_2.c, 3) {

    /**
     * Returns the gateway's result as is, without filtering or sorting.
     */
    override suspend fun process(character: BookCharacter) =
        relationGateway.getRelationFeaturesOfCharacter(character)
}
