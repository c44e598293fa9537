package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import su.o0_2

/**
 * Forwards limit, offset and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryFirst(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFirst, BookSummary>(
    o0_2.c,
    3
) {
    override suspend fun process(params: SearchParamsFirst): MutableList<BookSummary>? =
        searchGateway.loadBooks(params.limit, params.offset, params.query)
}
