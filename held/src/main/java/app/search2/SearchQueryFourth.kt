package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.SceneLight
import su.o0_2

/**
 * Forwards limit, offset and query unchanged to loadScenes, yielding SceneLight items. A null
 * result comes straight from the repository.
 */
class SearchQueryFourth(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFourth, SceneLight>(
    o0_2.c,
    3
) {
    override suspend fun process(params: SearchParamsFourth): MutableList<SceneLight>? =
        searchGateway.loadScenes(params.limit, params.offset, params.query)
}
