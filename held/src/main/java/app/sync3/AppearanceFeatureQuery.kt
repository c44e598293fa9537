package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntityInfo
import io.objectbox.Box

class AppearanceFeatureQuery (
    private val repository: AppearanceFeatureRepository,
    private val value: String
){
    /**
     * The cast yields null when no feature has this uuid.
     */
    suspend fun findByUuid() = (repository.store as Box).k().apply {
        k(AppearanceFeatureEntityInfo.uuidProperty, value, 1)
    }.b().use { it.p() as AppearanceFeatureEntity? }

    /**
     * Loads every row, then keeps exact, case-sensitive matches on appearanceFeatureTypeUuid in
     * memory.
     */
    suspend fun findAllByTypeUuid() = (repository.store as Box).k().b()
       .find().filter { it.appearanceFeatureTypeUuid == value }
}
