/*
 * Runs on the IO dispatcher and asks the gateway for every relation feature of a given character,
 * returning that lookup as the untyped result of process.
 */
package app.relation.usecase

import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.RelationFeatureSync

class CharacterRelationsAction(
    private val relationGateway: RelationFeatureSync
) : DispatchedSource(Dispatchers.IO) {

    /**
     * The input is cast unchecked, so anything but a BookCharacter throws ClassCastException.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as BookCharacter)

    private suspend fun processTyped(character: BookCharacter) =
        relationGateway.getRelationFeaturesOfCharacter(character)
}
