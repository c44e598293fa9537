package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.SceneLight
import com.qualeren.domain.model.Scene
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged to loadScenes, yielding SceneLight items. A null
 * result comes straight from the repository.
 */
class SearchQueryFourth(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFourth, List<Scene>>(Dispatchers.IO) {
    override suspend fun process(input: SearchParamsFourth): List<Scene> =
        searchGateway.loadScenes(input.offset, input.limit, input.query)
}
