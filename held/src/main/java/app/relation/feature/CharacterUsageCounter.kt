package app.relation.feature

import app.flow.DispatchedSource
import app.sync3.RelationFeatureQuery
import app.sync.RelationFeatureTypeSync
import su.o0_2

class CharacterUsageCounter(
    private val relationTypeGateway: RelationFeatureTypeSync
) : DispatchedSource<Long, List<RelationFeatureItem>>(o0_2.c, 3) {
    override suspend fun process(input: Long): List<RelationFeatureItem> {
        val featureRepository = relationTypeGateway.featureRepository
        // Reads from featureRepository, not typeRepository. The label getUsageInCharacters carries
        // the input value.
        return featureRepository.logExecutionTime("getUsageInCharacters($input)", RelationFeatureQuery(featureRepository, input, null, 2))
    }
}
