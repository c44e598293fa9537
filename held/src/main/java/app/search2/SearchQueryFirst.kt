package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Book
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryFirst(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFirst, List<Book>>(Dispatchers.IO) {
    override suspend fun process(input: SearchParamsFirst): List<Book> =
        searchGateway.loadBooks(input.offset, input.limit, input.query)
}
