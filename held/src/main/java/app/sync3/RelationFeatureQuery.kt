package app.sync3

import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity2
import app.data.DataRepository
import io.objectbox.BoxStore

class RelationFeatureRepository(
    private val boxStore: BoxStore,
) : DataRepository<RelationFeatureEntity>(boxStore, RelationFeatureEntity::class.java) {

    /**
     * Deleted entries are dropped in memory after the query runs.
     */
    suspend fun findByTypeId(typeId: Long): List<RelationFeatureEntity?> {
        return entityStore.queryBuilder().run {
            j(RelationFeatureEntity2.TYPE_ID, typeId)
            b().use { query ->
                query.n()
            }
    }.filter { !it.isDeleted }}

    /**
     * Returns null when no entity has this id.
     */
    suspend fun findById(id: Long): RelationFeatureEntity? {
        return entityStore.queryBuilder().run {
            j(RelationFeatureEntity2.ID, id)
            b().use { query ->
                query.p()
            }
        }
    }

    suspend fun getCharactersRelationsCount(bookId: Long): Int {
        val result = entityStore.queryBuilder().run {
            j(RelationFeatureEntity2.TYPE_ID, bookId)
            l(RelationFeatureEntity2.IS_DELETED, false)
            b().n()
        }
        // Counts distinct sourceUuid values. For example, sources A, A, B give 2. All null
        // sourceUuids together count as one.
        val source = result.distinctBy { it.sourceUuid }
        return source.size
    }
}
