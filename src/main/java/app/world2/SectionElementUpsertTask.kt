/*
 * Creates and edits section elements. appendToSection places a new element after the last one of
 * its section and saves it; updateItem shifts neighbours when the order changed, then stamps and
 * saves the element. Both leave it queued for upload.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_

class SectionElementUpsertTask(
    private val repository: WorldFeatureSectionElementRepository,
    private val element: WorldFeatureSectionElementEntity,
) {
    fun appendToSection(): WorldFeatureSectionElementEntity {
        repository.box.query().run {
            equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, element.worldFeatureSection.targetId)
            // Flag 1 sorts descending, so findFirst yields the highest order; an empty section
            // gives -1, and the new element gets 0.
            order(WorldFeatureSectionElementEntity_.order, 1)
            val maxOrder = build().use { it.findFirst()?.order ?: -1 }

            with(element) {
                this.needToUpload = true
                this.order = maxOrder + 1
            }
        }

        // put returns the stored id, and the entity is read back from the box before the section
        // is attached.
        val savedEntity = repository.box.get(repository.box.put(element))!!
        repository.attachSection(savedEntity)
        return savedEntity
    }

    fun updateItem() {
        val existing = repository.box.query()
            .equal(WorldFeatureSectionElementEntity_.id, element.id)
            .build()
            .use { it.findFirst() }

        if (existing != null) {
            if (element.order != existing.order) {
                repository.shiftBetween(existing, element)
            }
        }

        // The timestamp comes from NTP time, so remote merges compare against it.
        element.editTimestamp = AppUtils.getNtpTimeMillis()
        // Помечаем на выгрузку
        element.needToUpload = true

        repository.box.put(element)
    }
}
