package app.sync3

import app.world2.WorldFeatureRepository
import app.worldfeature.WorldFeatureSectionElementRepository
import app.world2.WorldFeatureSectionRepository
import java.util.UUID

/** Marks the AppearanceFeature entity as deleted, replaces its text with a random UUID and saves it. */
internal suspend fun AppearanceFeatureRepository.refresh(id: Long) {
    // get may return null, and then nothing is changed or saved.
    val entity = get(id).apply { this?.markDeleted() }

    // The text is overwritten after the delete mark, so the saved row no longer holds the old
    // text.
    entity?.text = UUID.randomUUID().toString()
    entity?.let { box.put(it) }
}

/** Marks the AppearanceFeatureType entity as deleted and saves it; system types are flagged for sync, others get a random name. */
internal suspend fun AppearanceFeatureTypeRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        markDeleted()
        // System types keep their name and are only flagged for sync; other types get a random
        // name.
        if (system) needSyncDeletedStatus = true
        else name = UUID.randomUUID().toString()
    }

    entity?.let { box.put(it) }
}

/** Marks the CharacterPicture entity as deleted and saves it. */
internal suspend fun CharacterPictureRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        isDeleted = true
    }

    entity?.let { box.put(it) }
}

/** Marks the Character entity as deleted, replaces its name with a random UUID and saves it. */
internal suspend fun CharacterRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        markDeleted()
    }

    entity?.name = UUID.randomUUID().toString()
    entity?.let { box.put(it) }
}

/** Marks the Group entity as deleted, replaces its name with a random UUID and saves it. */
internal suspend fun GroupRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        isDeleted = true
    }

    entity?.name = UUID.randomUUID().toString()
    entity?.let { box.put(it) }
}

/** Marks the PersonalityFeatureType entity as deleted unless its type is 1 to 4, and saves it. */
internal suspend fun PersonalityFeatureTypeRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        isDeleted = true
        // isDeleted is set first and reset only for types 1 to 4, so those types stay undeleted
        // with no pending sync; type 0 is renamed, and any other type stays deleted and flagged
        // for sync.
        if (type in listOf(1L, 2L, 3L, 4L)) {
            needSyncDeletedStatus = false
            isDeleted = false
        } else if (type == 0L)
            name = UUID.randomUUID().toString()
        else
            needSyncDeletedStatus = true
    }

    entity?.let { box.put(it) }
}

/** Marks the RelationFeature entity as deleted and saves it. */
internal suspend fun RelationFeatureRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        markDeleted()
    }

    entity?.let { box.put(it) }
}

/** Marks the RelationFeatureType entity as deleted and saves it; system types are flagged for sync, others get a random name. */
internal suspend fun RelationFeatureTypeRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        markDeleted()
        if (system) needSyncDeletedStatus = true
        else name = UUID.randomUUID().toString()
    }

    entity?.let { box.put(it) }
}

/** Marks the SceneTag entity as deleted and saves it. */
internal suspend fun SceneTagRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        markDeleted()
    }

    entity?.let { box.put(it) }
}

/** Marks the WorldFeature entity as deleted, saves it and updates the rest of its world. */
internal suspend fun WorldFeatureRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        isDeleted = true
    }

    entity?.let { box.put(it) }

    // Runs only when the entity was found, after it has been saved.
    entity?.let { removeElementsOfWorld(it.world.uuid) }
}

/** Marks the WorldFeatureSectionElement entity as deleted, saves it and updates the rest of its section. */
internal suspend fun WorldFeatureSectionElementRepository.refresh(id: Long) {
    val entity = get(id)?.apply {
        isDeleted = true
    }

    entity?.let { box.put(it) }

    // Only the found element's section is renumbered, after the save.
    entity?.let { renumberFrom(it.worldFeatureSection.uuid) }
}

/** Marks the WorldFeatureSection entity as deleted, saves it and updates the rest of its world feature. */
internal suspend fun WorldFeatureSectionRepository.refresh(id: Long) {
    val entity = getById(id)?.apply {
        isDeleted = true
    }

    entity?.let { box.put(it) }

    // Runs only for a found section, after its deletion is saved.
    entity?.let { reindexSectionsByWorldFeature(it.worldFeature.uuid) }
}
