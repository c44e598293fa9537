package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Book
import kotlinx.coroutines.Dispatchers

/**
 * Uses loadBookSummaries rather than loadBooks, though it has the same BookSummary result type.
 * Null passes through.
 */
class SearchQueryFifth(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFifth, List<Book>>(Dispatchers.IO) {
    override suspend fun process(input: SearchParamsFifth): List<Book> =
        searchGateway.loadBookSummaries(input.offset, input.limit, input.query)
}
