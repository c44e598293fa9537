/*
 * Loads book summaries for a SearchParamsFifth input, built on DispatchedSource with
 * Dispatchers.IO.
 */
package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Book
import kotlinx.coroutines.Dispatchers

class SearchQueryFifth(private val searchGateway: StoryQueryRepository) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<Book> {
        val params = input as SearchParamsFifth
        // Offset goes first here, though the params list limit first.
        return searchGateway.loadBookSummaries(params.offset, params.limit, params.query)
    }
}
