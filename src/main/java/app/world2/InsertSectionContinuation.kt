/*
 * Appends a section after the highest order within its world feature, and saves edits to a
 * section; both flag the row for upload. The update reads the stored copy first, so a changed
 * order reaches shiftSectionPositions before the new values are put.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import io.objectbox.kotlin.query

suspend fun insertSectionContinuation(
    repository: WorldFeatureSectionRepository,
    item: WorldFeatureSectionEntity,
): WorldFeatureSectionEntity {

    // Последняя секция по order внутри той же world feature
    val q = repository.box.query {
        equal(WorldFeatureSectionEntity_.worldFeatureId, item.worldFeature.targetId)
        order(WorldFeatureSectionEntity_.order, io.objectbox.query.QueryBuilder.DESCENDING)
    }

    val lastOrderItem = q.findFirst()
    q.close()
    // With no sections yet for that feature, maxOrder is -1 and the new section gets order 0; with
    // a stored maximum of 4 it gets 5.
    val maxOrder: Int = lastOrderItem?.order ?: -1

    // temp is the same object as item, so the caller's entity receives the new order and flag too.
    val temp = item
    temp.needToUpload = true
    temp.order = (maxOrder + 1)

    // put returns the assigned id, and get reads the stored row back; that copy is what gets
    // linked and returned.
    val refreshed = repository.box.get(repository.box.put(temp))!!
    repository.linkWorldFeature(refreshed)
    return refreshed
}

suspend fun updateSectionContinuation(repository: WorldFeatureSectionRepository, item: WorldFeatureSectionEntity) {
    val q = repository.box.query {
        equal(WorldFeatureSectionEntity_.id, item.id)
    }
    val old = q.findFirst()
    q.close()

    // A null old means no row has this id yet, so nothing is shifted.
    if (old != null && item.order != old.order) {
        repository.shiftSectionPositions(old, item)
    }

    val temp = item
    temp.editTimestamp = AppUtils.getNtpTimeMillis()
    temp.needToUpload = true

    repository.box.put(temp)
}
