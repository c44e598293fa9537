package app.sync3

import com.qualeren.data.storage.entity.BookEntity_
import io.objectbox.Box

class NameSearchQuery(
    private val name: String,
    private val repository: BookRepository,
    private val offset: Long,
    private val limit: Long
)
{
    /**
     * The term is lowercased, so matches depend on the search column holding lowercase text.
     * Results are paged by offset and limit.
     */
    suspend fun searchByName() = (repository.box as Box).query().apply {
        f(BookEntity_.searchName, name.lowercase(), 1)
        // isDeletedColumn is tested against false.
        equal(BookEntity_.isDeleted, false)
    }.build().use { it.find(offset, limit) }

    /**
     * The same lowercased term is tested against all four summary columns, with e(3) between each.
     */
    suspend fun searchBySummaries() = (repository.box as Box).query().apply {
        f(BookEntity_.searchSummary1, name.lowercase(), 1)
        e(3)
        f(BookEntity_.searchSummary2, name.lowercase(), 1)
        e(3)
        f(BookEntity_.searchSummary3, name.lowercase(), 1)
        e(3)
        f(BookEntity_.searchSummary4, name.lowercase(), 1)
    }.build().use { it.find(offset, limit) }
}
