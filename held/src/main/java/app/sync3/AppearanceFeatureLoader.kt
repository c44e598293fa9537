/*
 * Reads appearance feature entities through the entityStore query builder inherited from
 * DataRepository. getAll adds no condition, and getAllDeleted keeps only rows whose isDeleted is
 * true.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity_
import app.data.DataRepository
import io.objectbox.BoxStore

class AppearanceFeatureRepository(
    private val boxStore: BoxStore
) : DataRepository<AppearanceFeatureEntity>(boxStore, AppearanceFeatureEntity::class.java) {

    suspend fun getAll(): List<AppearanceFeatureEntity> = entityStore.queryBuilder().run {
            b().find()
    }.toMutableList()

    suspend fun getAllDeleted(): List<AppearanceFeatureEntity> = entityStore.queryBuilder().run {
        equal(AppearanceFeatureEntity_.isDeleted, true)
        b().find()
    }

}
