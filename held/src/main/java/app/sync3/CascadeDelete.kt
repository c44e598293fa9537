/*
 * Deletes an entity together with its dependent records, each function first removing children
 * found by the parent id through the child repository and then handling the parent row in the
 * local box. Some parents are flagged rather than removed: system appearance and relation types
 * and system or required personality types stay with a deleted flag and their sync or upload flag
 * cleared, while other types are removed. After a delete, books and groups are reordered, and
 * world features and sections are reindexed under their owner.
 */
package app.sync3

import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.GroupEntity_
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_

suspend fun AppearanceFeatureTypeRepository.cascadeDelete(entityId: Long) {
    appearanceFeatureRepository
        .getAllByTypeId2(entityId)
        .forEach { appearanceFeatureRepository.hardDeleteById(it.id) }

    val typeItem = getById(entityId)
    if (typeItem != null) {
        // System types are only marked as deleted, the rest are removed
        if (typeItem.system) {
            typeItem.markDeleted()
            typeItem.needSyncDeletedStatus = false
            box.put(typeItem)
        } else {
            box.remove(entityId)
        }
    }
}

suspend fun BookRepository.cascadeDelete(entityId: Long) {
    characterRepository
        .getAllByBookId(entityId)
        .forEach { characterRepository.hardDeleteByUuid(it.uuid) }

    sceneRepository
        .getAllByBookId(entityId)
        .forEach { sceneRepository.hardDeleteByUuid(it.uuid) }

    noteRepository
        .getAllForBook2(entityId)
        .forEach { noteRepository.hardDeleteByUuid(it.uuid) }

    worldRepository.getByBookId2(entityId)?.let {
        worldRepository.hardDeleteByUuid(it.uuid)
    }

    // The book row is updated rather than removed, and its group id is passed to recalculateOrders
    // to reorder that group.
    getById(entityId)?.let {
        val groupId = it.group.targetId
        box.update(it)
        recalculateOrders(groupId)
    }
}

suspend fun GroupRepository.cascadeDelete(entityId: Long) {
    // Every book in the group's relation is hard-deleted by uuid before the group's world is
    // handled.
    val group = box.get(entityId).group

    group.forEach { book ->
        bookRepository.hardDeleteByUuid(book.uuid)
    }

    worldRepository.getByGroupId2(entityId)?.let {
        worldRepository.hardDeleteByUuid(it.uuid)
    }

    getById(entityId)?.let {
        box.update(it)

        // Renumber the remaining ordered groups without gaps
        val updatedItems = mutableListOf<GroupEntity>()
        // Groups with order -1 are skipped and the rest are read in ascending order, then
        // renumbered from zero, so orders 0, 2, 5 become 0, 1, 2. Only groups whose order changes
        // get a new timestamp and the upload flag, and they are saved in one batch.
        var newOrder = 0
        box.query()
            .notEqual(GroupEntity_.order, -1L)
            .order(GroupEntity_.order, 0)
            .build()
            .use { query -> query.find() }
            .forEach { item ->
                if (item.order != newOrder) {
                    item.order = newOrder
                    item.editTimestamp = AppUtils.getNtpTimeMillis()
                    item.needToUpload = true
                    updatedItems.add(item)
                }
                newOrder += 1
            }

        if (updatedItems.isNotEmpty()) {
            box.putAll(updatedItems)
        }
    }
}

suspend fun PersonalityFeatureTypeRepository.cascadeDelete(entityId: Long) {
    featureRepository
        .getAllByTypeId3(entityId)
        .forEach { featureRepository.hardDelete4(it.id) }

    val typeItem = getById(entityId)
    if (typeItem != null) {
        // Both system and required types are kept as deleted rows with needToUpload cleared,
        // unlike the appearance types, which only check the system flag.
        if (typeItem.isSystem || typeItem.isRequired) {
            typeItem.isDeleted = true
            typeItem.needToUpload = false
            box.put(typeItem)
        } else {
            box.remove(entityId)
        }
    }
}

suspend fun RelationFeatureTypeRepository.cascadeDelete(entityId: Long) {
    relationFeatureRepository
        .getAllByTypeId(entityId)
        .forEach { relationFeatureRepository.hardDeleteById(it.id) }

    val typeItem = getPagedNotUploaded10(entityId)
    if (typeItem != null) {
        if (typeItem.system) {
            typeItem.markDeleted()
            typeItem.needToUpload = false
            box.put(typeItem)
        } else {
            box.remove(entityId)
        }
    }
}

suspend fun SceneTagRepository.cascadeDelete(entityId: Long) {
    // Scenes tagged with this id are fetched with SceneQuery2, timed under a label that includes
    // the tag id. Each scene has its tag uuid cleared and saved before the tag is removed, so no
    // scene keeps pointing at it.
    val scenes = sceneRepository.logExecutionTime4(
        "getAllWithTag(tagId: $entityId)",
        SceneQuery2(2, entityId, null, sceneRepository),
    )

    scenes.forEach { scene ->
        scene.sceneTagUuid = null
        sceneRepository.updateScene(scene)
    }

    box.remove(entityId)
}

suspend fun WorldFeatureRepository.cascadeDelete(entityId: Long) {
    sectionRepository
        .getAllByWorldFeatureId(entityId)
        .forEach { sectionRepository.hardDeleteByUuid(it.uuid) }

    // The feature is read before removal because its world id is needed afterwards, and a query
    // after box.remove would find nothing.
    val feature = box.query()
        .equal(WorldFeatureEntity_.id, entityId)
        .build()
        .use { it.findFirst() }

    box.remove(entityId)

    if (feature != null) {
        removeElementsOfWorld(feature.world.targetId)
    }
}

suspend fun WorldFeatureSectionRepository.cascadeDelete(entityId: Long) {
    worldFeatureSectionElementRepository
        .getAll7(entityId)
        .forEach { worldFeatureSectionElementRepository.hardDeleteByUuid(it.uuid) }

    // The section is read first so that, once it is removed, the remaining sections of its world
    // feature can be reindexed.
    val section = box.query()
        .equal(WorldFeatureSectionEntity_.id, entityId)
        .build()
        .use { it.findFirst() }

    box.remove(entityId)

    if (section != null) {
        reindexSectionsByWorldFeature(section.worldFeature.targetId)
    }
}

suspend fun WorldRepository.cascadeDelete(entityId: Long) {
    // Each feature of the world is hard-deleted by uuid before the world row itself is removed.
    worldFeatureRepository
        .getAll6(entityId)
        .forEach { worldFeatureRepository.hardDeleteByUuid(it.uuid) }

    box.remove(entityId)
}
