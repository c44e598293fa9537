package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import su.o0_2

/**
 * Forwards limit, offset and query unchanged to loadCharacters. A null result comes straight from
 * the repository.
 */
class SearchQuerySecond(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsSecond, CharacterLight>(
    o0_2.c,
    3
) {
    override suspend fun process(params: SearchParamsSecond): MutableList<CharacterLight>? =
        searchGateway.loadCharacters(params.limit, params.offset, params.query)
}
