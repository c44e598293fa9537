package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged to loadCharacters. A null result comes straight from
 * the repository.
 */
class SearchQuerySecond(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsSecond, List<BookCharacter>>(Dispatchers.IO) {
    override suspend fun process(input: SearchParamsSecond): List<BookCharacter> =
        searchGateway.loadCharacters(input.offset, input.limit, input.query)
}
