package app.search2

import app.flow.DispatchedSource
import app.sync.StoryQueryRepository
import com.qualeren.domain.model.Note
import kotlinx.coroutines.Dispatchers

/**
 * Forwards offset, limit and query unchanged. A null result comes straight from the repository.
 */
class SearchQueryThird(private val searchGateway: StoryQueryRepository) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<Note> {
        val params = input as SearchParamsThird
        return searchGateway.loadNotes(params.offset, params.limit, params.query)
    }
}
