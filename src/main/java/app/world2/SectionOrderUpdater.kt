/*
 * Visits query results and gives them consecutive positions from a shared counter, collecting only
 * the changed entities so the caller can put them in one batch. The caller owns the counter and
 * the list, and both keep their state across calls. caseIndex 0 handles features, 1 section
 * elements, and any other value sections.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import io.objectbox.query.QueryConsumer
import kotlin.jvm.internal.Ref

/** Перенумеровывает сущности подряд по счётчику; caseIndex выбирает тип сущности */
class SectionOrderUpdater<T : Any>(
    private val updated: ArrayList<Any>,
    private val counter: Ref.IntRef,
    private val caseIndex: Int,
) : QueryConsumer<T> {
    override fun accept(entity: T) {
        // Example: a counter starting at 0 over orders 0, 3 and 4 leaves the first alone and sets
        // 1 and 2 on the others, so updated holds two entities.
        val newIndex = counter.element
        when (caseIndex) {
            0 -> {
                // If caseIndex does not match the entity's real type, this cast throws
                // ClassCastException.
                val feature = entity as WorldFeatureEntity
                if (feature.order != newIndex) {
                    feature.order = newIndex
                    feature.editTimestamp = AppUtils.getNtpTimeMillis()
                    feature.needToUpload = true
                    updated += feature
                }
            }
            1 -> {
                val element = entity as WorldFeatureSectionElementEntity
                if (element.order != newIndex) {
                    element.order = newIndex
                    element.editTimestamp = AppUtils.getNtpTimeMillis()
                    element.needToUpload = true
                    updated += element
                }
            }
            else -> {
                val section = entity as WorldFeatureSectionEntity
                if (section.order != newIndex) {
                    section.order = newIndex
                    section.editTimestamp = AppUtils.getNtpTimeMillis()
                    section.needToUpload = true
                    updated += section
                }
            }
        }
        // The counter advances for unchanged entities too, so positions follow visit order.
        counter.element++
    }
}
