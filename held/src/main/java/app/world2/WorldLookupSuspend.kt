package app.world2

import com.qualeren.data.storage.entity.WorldEntity_
import store.EntityStore

/** Запросы миров WorldRepository по идентификатору; caseIndex выбирает запрос */
internal class WorldLookupSuspend(
    private val caseIndex: Int,
    private val repository: WorldRepository,
    private val id: Long,
) {
    /**
     * Cases 0 and 1 return a Boolean; the other cases return a world or null. The single id is
     * read as a group, book or world id depending on the case.
     */
    suspend operator fun invoke(): Any? = when (caseIndex) {
        // есть ли мир с такой группой
        0 -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldEntity_.groupId, id)
            // The query is closed by use once its results are read.
            query.b().use { it.n() }.firstOrNull() != null
        }
        // есть ли мир с такой книгой
        1 -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldEntity_.bookId, id)
            query.b().use { it.n() }.firstOrNull() != null
        }
        // мир по идентификатору
        2 -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldEntity_.id, id)
            query.b().use { it.p() }
        }
        // первый мир группы
        3 -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldEntity_.groupId, id)
            query.b().use { it.p() }
        }
        // первый мир книги
        else -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldEntity_.bookId, id)
            query.b().use { it.p() }
        }
    }
}
