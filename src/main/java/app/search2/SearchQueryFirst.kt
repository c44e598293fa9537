package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Book
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryFirst(private val searchGateway: StoryQueryRepository) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<Book> {
        val params = input as SearchParamsFirst
        return searchGateway.loadBooks(params.offset, params.limit, params.query)
    }
}
