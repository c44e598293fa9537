package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntityInfo
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntityInfo
import com.qualeren.data.storage.entity.BookEntityMeta
import com.qualeren.data.storage.entity.CharacterPictureEntityMeta
import com.qualeren.data.storage.entity.GroupEntityMeta
import com.qualeren.data.storage.entity.NoteEntityMeta
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity2
import com.qualeren.data.storage.entity.RelationFeatureEntity2
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity2
import com.qualeren.data.storage.entity.SceneEntity2
import com.qualeren.data.storage.entity.SceneTagEntity2
import com.qualeren.data.storage.entity.WorldEntity2
import com.qualeren.data.storage.entity.WorldFeatureEntity2
import com.qualeren.data.storage.entity.WorldFeatureSectionEntityInfo
import hq.d_2
import hq.f_2
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository

/**
 * Returns one page of appearance features, selected by pairing isDeleted with false and
 * needToUpload with true. offset and limit reach the query unchanged, with no check for negative
 * or zero values. Elements come back as Any, so callers must cast them.
 */
private suspend fun AppearanceFeatureRepository.getPagedNotUploaded8(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = AppearanceFeatureEntityInfo.isDeletedProperty.b(false)
    val needToUploadCondition = AppearanceFeatureEntityInfo.needToUploadProperty.b(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(AppearanceFeatureEntityInfo.isDeletedProperty), 1),
            d_2(needToUploadCondition, f_2(AppearanceFeatureEntityInfo.needToUploadProperty), 1),
            0,
        ),
    )
    // Both relations are passed to the builder before it is built at the next step. Calls made on
    // the builder after that point would not reach this query.
    builder.h(AppearanceFeatureEntityInfo.characterRelation)
    builder.h(AppearanceFeatureEntityInfo.typeRelation)
    val query = builder.b()
    // use closes the query once the page is read, and also when reading throws, so no query
    // outlives this call.
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Uses the same isDeleted/needToUpload pairing as the appearance features, but builds the query
 * straight from the condition, with no relation steps in between.
 */
private suspend fun AppearanceFeatureTypeRepository.getPagedNotUploaded(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = AppearanceFeatureTypeEntityInfo.isDeletedProperty.b(false)
    val needToUploadCondition = AppearanceFeatureTypeEntityInfo.needToUploadProperty.b(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(AppearanceFeatureTypeEntityInfo.isDeletedProperty), 1),
                d_2(needToUploadCondition, f_2(AppearanceFeatureTypeEntityInfo.needToUploadProperty), 1),
                0,
            ),
        ).b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Returns one page of books for the given offset and limit. Unlike the other functions here, which
 * return nothing on an error only if they return at all, this one never throws.
 */
private suspend fun BookRepository.getPagedDeleted(offset: Long, limit: Long): List<Any> {
    // Any exception, whether thrown while building the query or while reading the page, ends in an
    // empty list. A caller therefore cannot tell a failure apart from having no more deleted
    // books.
    try {
        val boxStore = this.store
        val builder = boxStore.k()
        builder.l(BookEntityMeta.orderColumn, false)
        builder.e(3)
        builder.s(BookEntityMeta.orderColumn)
        builder.e(2)
        builder.l(BookEntityMeta.isDeletedColumn, true)
        builder.e(3)
        builder.s(BookEntityMeta.isDeletedColumn)
        builder.h(BookEntityMeta.groupRelation)
        val query = builder.b()
        // The inner catch covers reading the page, and the outer one covers the builder steps
        // above, so nothing escapes this function.
        try {
            return query.use { query ->
                query.o(offset, limit)
            }
        } catch (_: Exception) {
            return emptyList()
        }
    } catch (_: Exception) {
        return emptyList()
    }
}

/**
 * Same selection as the appearance features, with only the character relation added to the
 * builder.
 */
private suspend fun CharacterPictureRepository.getPagedNotUploaded2(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = CharacterPictureEntityMeta.isDeletedColumn.b(false)
    val needToUploadCondition = CharacterPictureEntityMeta.needToUploadColumn.b(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(CharacterPictureEntityMeta.isDeletedColumn), 1),
            d_2(needToUploadCondition, f_2(CharacterPictureEntityMeta.needToUploadColumn), 1),
            0,
        ),
    )
    builder.h(CharacterPictureEntityMeta.characterRelation)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

private suspend fun GroupRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = GroupEntityMeta.orderColumn.b(false)
    val needToUploadCondition = GroupEntityMeta.needToUploadColumn.b(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(GroupEntityMeta.orderColumn), 1),
                d_2(needToUploadCondition, f_2(GroupEntityMeta.needToUploadColumn), 1),
                0,
            ),
        ).b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Same selection, with the book relation added before the query is built.
 */
private suspend fun NoteRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = NoteEntityMeta.isDeletedColumn.b(false)
    val needToUploadCondition = NoteEntityMeta.needToUploadColumn.b(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(NoteEntityMeta.isDeletedColumn), 1),
            d_2(needToUploadCondition, f_2(NoteEntityMeta.needToUploadColumn), 1),
            0,
        ),
    )
    builder.h(NoteEntityMeta.bookRelation)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

private suspend fun PersonalityFeatureTypeRepository.getPagedNotUploaded3(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = PersonalityFeatureTypeEntity2.IS_DELETED.b(false)
    val needToUploadCondition = PersonalityFeatureTypeEntity2.NEED_TO_UPLOAD.b(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(PersonalityFeatureTypeEntity2.IS_DELETED), 1),
                d_2(needToUploadCondition, f_2(PersonalityFeatureTypeEntity2.NEED_TO_UPLOAD), 1),
                0,
            ),
        ).b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Same selection, with the source, type and destination relations added in that order before the
 * query is built.
 */
private suspend fun RelationFeatureRepository.getPagedNotUploaded7(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = RelationFeatureEntity2.IS_DELETED.b(false)
    val needToUploadCondition = RelationFeatureEntity2.NEED_TO_UPLOAD.b(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(RelationFeatureEntity2.IS_DELETED), 1),
            d_2(needToUploadCondition, f_2(RelationFeatureEntity2.NEED_TO_UPLOAD), 1),
            0,
        ),
    )
    builder.h(RelationFeatureEntity2.SOURCE_RELATION)
    builder.h(RelationFeatureEntity2.TYPE_ID_RELATION)
    builder.h(RelationFeatureEntity2.DESTINATION_RELATION)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

private suspend fun RelationFeatureTypeRepository2.getPagedNotUploaded10(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = RelationFeatureTypeEntity2.IS_DELETED.b(false)
    val needToUploadCondition = RelationFeatureTypeEntity2.NEED_TO_UPLOAD.b(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(RelationFeatureTypeEntity2.IS_DELETED), 1),
                d_2(needToUploadCondition, f_2(RelationFeatureTypeEntity2.NEED_TO_UPLOAD), 1),
                0,
            ),
        ).b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Reads from box rather than store, which differs from the other functions, but the conditions and
 * the paging are the same.
 */
private suspend fun SceneDao.getPagedNotUploaded4(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = SceneEntity2.IS_DELETED.b(false)
    val needToUploadCondition = SceneEntity2.NEED_TO_UPLOAD.b(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(SceneEntity2.IS_DELETED), 1),
            d_2(needToUploadCondition, f_2(SceneEntity2.NEED_TO_UPLOAD), 1),
            0,
        ),
    )
    builder.h(SceneEntity2.TAG_ID_RELATION)
    builder.h(SceneEntity2.BOOK_ID_RELATION)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

private suspend fun SceneTagRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.store
    val isDeletedCondition = SceneTagEntity2.IS_DELETED.b(false)
    val needToUploadCondition = SceneTagEntity2.NEED_TO_UPLOAD.b(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(SceneTagEntity2.IS_DELETED), 1),
                d_2(needToUploadCondition, f_2(SceneTagEntity2.NEED_TO_UPLOAD), 1),
                0,
            ),
        )
            .b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Here the conditions are added one by one on a plain builder rather than combined up front.
 * needToUpload is given true and isDeleted is given false, in that order.
 */
private suspend fun WorldFeatureRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.store
    val builder = boxStore.k()
    builder.h(WorldFeatureEntity2.WORLD_RELATION)
    builder.l(WorldFeatureEntity2.NEED_TO_UPLOAD, true)
    builder.l(WorldFeatureEntity2.IS_DELETED, false)
    builder.e(3)
    builder.s(WorldFeatureEntity2.NEED_TO_UPLOAD)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

private suspend fun WorldFeatureSectionRepository.getPagedNotUploaded13(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.store
    val builder = boxStore.k()
    builder.h(WorldFeatureSectionEntityInfo.worldFeatureRelation)
    builder.l(WorldFeatureSectionEntityInfo.needToUploadProperty, true)
    builder.l(WorldFeatureSectionEntityInfo.isDeletedProperty, false)
    builder.e(3)
    builder.s(WorldFeatureSectionEntityInfo.needToUploadProperty)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}

/**
 * Follows the same builder pattern as the world features, with two relations added before the
 * conditions.
 */
private suspend fun WorldRepository.getPagedNotUploaded14(offset: Long, limit: Long): List<Any> {
    val boxStore = this.store
    val builder = boxStore.k()
    builder.h(WorldEntity2.WORLD_RELATION)
    builder.h(WorldEntity2.BOOK_ID_RELATION)
    builder.l(WorldEntity2.NEED_TO_UPLOAD, true)
    builder.l(WorldEntity2.IS_DELETED, false)
    builder.e(3)
    builder.s(WorldEntity2.NEED_TO_UPLOAD)
    val query = builder.b()
    return query.use { query ->
        query.o(offset, limit)
    }
}
