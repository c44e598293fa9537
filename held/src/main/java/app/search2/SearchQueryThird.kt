package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import su.o0_2

/**
 * Forwards limit, offset and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryThird(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsThird, NoteLight>(
    o0_2.c,
    3
) {
    override suspend fun process(params: SearchParamsThird): MutableList<NoteLight>? =
        searchGateway.loadNotes(params.limit, params.offset, params.query)
}
