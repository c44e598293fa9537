/*
 * Reads relation feature entities through the inherited entityStore query builder, closing each
 * built query with use once it has run. Lookups go by type id or by id, and a count of distinct
 * sources is taken for a given id.
 */
package app.sync3

import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import app.data.DataRepository
import io.objectbox.BoxStore

class RelationFeatureRepository(
    private val boxStore: BoxStore,
) : DataRepository<RelationFeatureEntity>(boxStore, RelationFeatureEntity::class.java) {

    /**
     * Deleted rows are removed in memory after the query, not by a query condition, so they are
     * still read from the store.
     */
    suspend fun findByTypeId(typeId: Long): List<RelationFeatureEntity?> {
        return entityStore.queryBuilder().run {
            equal(RelationFeatureEntity_.typeId, typeId)
            b().use { query ->
                query.find()
            }
    }.filter { !it.isDeleted }}

    suspend fun findById(id: Long): RelationFeatureEntity? {
        return entityStore.queryBuilder().run {
            equal(RelationFeatureEntity_.id, id)
            b().use { query ->
                query.findFirst()
            }
        }
    }

    suspend fun getCharactersRelationsCount(bookId: Long): Int {
        val result = entityStore.queryBuilder().run {
            equal(RelationFeatureEntity_.typeId, bookId)
            equal(RelationFeatureEntity_.isDeleted, false)
            b().use { query ->
                query.find()
            }
        }
        // Rows that share a sourceUuid count once: three rows with source uuids a, a and b give 2.
        val source = result.distinctBy { it.sourceUuid }
        return source.size
    }
}
