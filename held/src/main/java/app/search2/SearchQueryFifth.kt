package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import su.o0_2

/**
 * Uses loadBookSummaries rather than loadBooks, though it has the same BookSummary result type.
 * Null passes through.
 */
class SearchQueryFifth(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsFifth, BookSummary>(
    o0_2.c,
    3
) {
    override suspend fun process(params: SearchParamsFifth): MutableList<BookSummary>? =
        searchGateway.loadBookSummaries(params.limit, params.offset, params.query)
}
