package app.sync3

import com.qualeren.data.storage.entity.BookEntityMeta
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
    suspend fun searchByName() = (repository.store as Box).k().apply {
        f(BookEntityMeta.searchNameColumn, name.lowercase(), 1)
        // isDeletedColumn is tested against false.
        l(BookEntityMeta.isDeletedColumn, false)
    }.b().use { it.o(offset, limit) }

    /**
     * The same lowercased term is tested against all four summary columns, with e(3) between each.
     */
    suspend fun searchBySummaries() = (repository.store as Box).k().apply {
        f(BookEntityMeta.searchSummary1Column, name.lowercase(), 1)
        e(3)
        f(BookEntityMeta.searchSummary2Column, name.lowercase(), 1)
        e(3)
        f(BookEntityMeta.searchSummary3Column, name.lowercase(), 1)
        e(3)
        f(BookEntityMeta.searchSummary4Column, name.lowercase(), 1)
    }.b().use { it.o(offset, limit) }
}
