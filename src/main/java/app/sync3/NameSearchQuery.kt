/*
 * Searches books for a lowercased term, either in the name column or in four summary columns. Both
 * queries add a not-deleted condition and return one slice of results set by offset and limit.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity_
import io.objectbox.Box
import io.objectbox.query.QueryBuilder

class NameSearchQuery(
    private val name: String,
    private val repository: BookRepository,
    private val offset: Long,
    private val limit: Long
)
{
    /**
     * This is a substring match on searchName, paged by find(offset, limit): offset 20 with limit
     * 10 skips twenty matches and returns at most the next ten.
     */
    suspend fun searchByName() = (repository.box as Box).query().apply {
        contains(BookEntity_.searchName, name.lowercase(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        equal(BookEntity_.isDeleted, false)
    }.build().use { it.find(offset, limit) }

    /**
     * The same lowercased term is tested against all four summary columns, joined with or().
     */
    suspend fun searchBySummaries() = (repository.box as Box).query().apply {
        contains(BookEntity_.searchSummary1, name.lowercase(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        or()
        contains(BookEntity_.searchSummary2, name.lowercase(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        or()
        contains(BookEntity_.searchSummary3, name.lowercase(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        or()
        contains(BookEntity_.searchSummary4, name.lowercase(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        equal(BookEntity_.isDeleted, false)
    }.build().use { it.find(offset, limit) }
}
