package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryThird(private val searchGateway: StoryQueryRepository) : DispatchedSource<SearchParamsThird, List<Note>>(Dispatchers.IO) {
    override suspend fun process(input: SearchParamsThird): List<Note> =
        searchGateway.loadNotes(input.offset, input.limit, input.query)
}
