package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged to loadCharacters. A null result comes straight from
 * the repository.
 */
class SearchQuerySecond(private val searchGateway: StoryQueryRepository) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<BookCharacter> {
        val params = input as SearchParamsSecond
        return searchGateway.loadCharacters(params.offset, params.limit, params.query)
    }
}
