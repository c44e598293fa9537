/*
 * Merges entity lists received from a server into local ObjectBox storage, with one function per
 * entity kind. Each function looks up the local copy by uuid. If that copy has a strictly newer
 * edit timestamp, the server item is dropped. Otherwise the server item takes over the local id,
 * so put overwrites that row. Stored items are flagged as not needing upload; feature types that
 * arrive deleted also hard-delete their features, and scenes are re-linked to their book and
 * optional tag by uuid.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.data.storage.entity.SceneTagEntity_
import io.objectbox.relation.ToOne

/**
 * Equal timestamps go to the server, since only a strictly greater local edit skips: local 100 and
 * server 100 means the server copy is stored under the local id.
 */
internal suspend fun syncAppearanceFeatureTypes(repo: AppearanceFeatureTypeRepository, appearanceFeatureTypes: List<AppearanceFeatureTypeEntity>) {
    for (serverItem in appearanceFeatureTypes) {
        val localEntity = repo.getByUuid(serverItem.uuid)
        if (localEntity != null) {
            // A newer local copy wins; the server item is skipped
            if (localEntity.editTimestamp > serverItem.editTimestamp) {
                continue
            } else {
                // Taking the local id makes put replace the existing row instead of storing a
                // second entity with the same uuid.
                serverItem.id = localEntity.id
            }
        }
        // Cleared so that state just received from the server is not queued to be sent back.
        serverItem.needToUpload = false
        repo.box.put(serverItem)
        // serverItem.id here is the stored id, because ObjectBox put assigns an id to a new
        // entity; every feature of a deleted type is then removed permanently.
        if (serverItem.isDeleted) {
            repo.appearanceFeatureRepository.getAllByTypeId(serverItem.id).forEach { appearanceFeature ->
                repo.appearanceFeatureRepository.hardDeleteById(appearanceFeature.id)
            }
        }
    }
}

/**
 * Same merge as the appearance types; dependent features go through hardDelete rather than
 * hardDeleteById.
 */
internal suspend fun syncPersonalityFeatureTypes(repo: PersonalityFeatureTypeRepository, personalityFeatureTypes: List<PersonalityFeatureTypeEntity>) {
    for (serverItem in personalityFeatureTypes) {
        val localEntity = repo.getByUuid(serverItem.uuid)
        if (localEntity != null) {
            // A newer local copy wins; the server item is skipped
            if (localEntity.editTimestamp > serverItem.editTimestamp) {
                continue
            } else {
                serverItem.id = localEntity.id
            }
        }
        serverItem.needToUpload = false
        repo.box.put(serverItem)
        if (serverItem.isDeleted) {
            repo.personalityFeatureRepository.getAllByTypeId(serverItem.id).forEach { personalityFeature ->
                repo.personalityFeatureRepository.hardDelete(personalityFeature.id)
            }
        }
    }
}

/**
 * Same merge again, applied to relation feature types and their relation features.
 */
internal suspend fun syncRelationFeatureTypes(
    repo: RelationFeatureTypeRepository,
    relationFeatureTypes: List<RelationFeatureTypeEntity>
) {
    for (serverItem in relationFeatureTypes) {
        val localEntity = repo.getByUuid(serverItem.uuid)
        if (localEntity != null) {
            // A newer local copy wins; the server item is skipped
            if (localEntity.editTimestamp > serverItem.editTimestamp) {
                continue
            } else {
                serverItem.id = localEntity.id
            }
        }
        serverItem.needToUpload = false
        repo.box.put(serverItem)
        if (serverItem.isDeleted) {
            repo.relationFeatureRepository.getAllByTypeId(serverItem.id).forEach { relationFeature ->
                repo.relationFeatureRepository.hardDeleteById(relationFeature.id)
            }
        }
    }
}

/**
 * Local scenes are fetched once up front into a map keyed by uuid; a uuid repeated in the input
 * maps to the same local scene.
 */
internal suspend fun syncScenes(dao: SceneDao, scenes: Iterable<SceneEntity>) {
    scenes.map { serverItem ->
        dao.getSceneByUuid(serverItem.uuid)?.let { serverItem.uuid to it }
    }.filterNotNull().toMap().let { existedSceneMapByUuid ->
        scenes.forEach { serverItem ->
            val localEntity = existedSceneMapByUuid[serverItem.uuid]
            if (localEntity != null) {
                // A newer local copy wins; the server item is skipped
                if (localEntity.editTimestamp > serverItem.editTimestamp) {
                    return@forEach
                } else {
                    // The local deletion flag overrides the server's, so a scene deleted here
                    // stays deleted even when the server copy is equal or newer.
                    serverItem.isDeleted = localEntity.isDeleted
                    serverItem.id = localEntity.id
                }
            }
            serverItem.needToUpload = false
            // Fresh relations, then re-attached to the locally stored book and tag
            serverItem.tag = ToOne(serverItem, SceneEntity_.tag)
            serverItem.book = ToOne(serverItem, SceneEntity_.book)
            // The book is matched by uuid ignoring case; with no match, the book relation is left
            // without a target.
            dao.boxStore.boxFor(BookEntity::class.java)
                .query().equal(BookEntity_.uuid, serverItem.bookUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use {
                    it.findFirst()
                }?.also {
                    serverItem.book.setTarget(it)
                }
            // A null tag uuid leaves the tag relation empty, and so does an unmatched one.
            serverItem.sceneTagUuid?.also { sceneTagUuid ->
                dao.boxStore.boxFor(SceneTagEntity::class.java)
                    .query().equal(SceneTagEntity_.uuid, sceneTagUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
                    .use {
                        it.findFirst()
                    }?.also {
                        serverItem.tag.setTarget(it)
                    }
            }
            // The scene is stored together with whichever relation targets were found.
            dao.box.put(serverItem)
        }
    }
}
