/*
 * Looks up appearance features by one string value, used either as a uuid or as a type uuid.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity_
import io.objectbox.Box

class AppearanceFeatureQuery (
    private val repository: AppearanceFeatureRepository,
    private val value: String
){
    suspend fun findByUuid() = (repository.box as Box).query().apply {
        equal(AppearanceFeatureEntity_.uuid, value, QueryBuilder.StringOrder.CASE_INSENSITIVE)
    }.build().use { it.findFirst() as AppearanceFeatureEntity? }

    /**
     * Loads every feature and filters them in memory, so this match is exact and case-sensitive,
     * unlike findByUuid.
     */
    suspend fun findAllByTypeUuid() = (repository.box as Box).query().build()
       .use { it.find() }.filter { it.appearanceFeatureTypeUuid == value }
}
