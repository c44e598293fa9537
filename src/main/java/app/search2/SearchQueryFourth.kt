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
class SearchQueryFourth(private val searchGateway: StoryQueryRepository) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<Scene> {
        val params = input as SearchParamsFourth
        return searchGateway.loadScenes(params.offset, params.limit, params.query)
    }
}
