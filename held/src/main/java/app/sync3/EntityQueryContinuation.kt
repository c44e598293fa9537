/*
 * Builds paged queries over local entity boxes for a sync step. Most entity kinds are filtered on
 * isDeleted equal to false and needToUpload equal to true, and books are filtered on isDeleted
 * equal to true. Each extension reads its repository's box, combines the property conditions,
 * passes any relation handles to the builder, builds the query and runs find with the caller's
 * offset and limit. The use block closes the query after find returns or throws. Results come back
 * as List<Any>, so callers must cast them to the entity type, and only the book variant catches
 * exceptions.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureEntity_
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.CharacterPictureEntity_
import com.qualeren.data.storage.entity.GroupEntity_
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity_
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import com.qualeren.data.storage.entity.SceneEntity_
import com.qualeren.data.storage.entity.SceneTagEntity_
import com.qualeren.data.storage.entity.WorldEntity_
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import hq.d_2
import hq.f_2
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldRepository

/**
 * Pages appearance features that are not deleted and still need uploading; offset and limit go to
 * find unchanged, so paging through all pending rows is left to the caller.
 */
private suspend fun AppearanceFeatureRepository.getPagedNotUploaded8(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    // The two conditions are built first and then wrapped, each with its own property, in the
    // nested d_2 call below, which fixes the filter this query applies.
    val isDeletedCondition = AppearanceFeatureEntity_.isDeleted.equal(false)
    val needToUploadCondition = AppearanceFeatureEntity_.needToUpload.equal(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(AppearanceFeatureEntity_.isDeleted), 1),
            d_2(needToUploadCondition, f_2(AppearanceFeatureEntity_.needToUpload), 1),
            0,
        ),
    )
    // Appearance features carry two relation handles, character and type, and both are handed to
    // the builder before build is called.
    builder.h(AppearanceFeatureEntityInfo.characterRelation)
    builder.h(AppearanceFeatureEntityInfo.typeRelation)
    val query = builder.build()
    // use closes the query whether find returns or throws, so no query is left open after this
    // call; a thrown exception still reaches the caller.
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Same isDeleted and needToUpload filter as the appearance feature query but with no relation
 * handles, so the builder is built directly in one chain.
 */
private suspend fun AppearanceFeatureTypeRepository.getPagedNotUploaded(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = AppearanceFeatureTypeEntity_.isDeleted.equal(false)
    val needToUploadCondition = AppearanceFeatureTypeEntity_.needToUpload.equal(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(AppearanceFeatureTypeEntity_.isDeleted), 1),
                d_2(needToUploadCondition, f_2(AppearanceFeatureTypeEntity_.needToUpload), 1),
                0,
            ),
        ).build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Unlike the other functions, this selects book rows with isDeleted set to true rather than rows
 * pending upload. Any exception while building or running the query returns an empty list, so a
 * caller cannot tell a failure from an empty page.
 */
private suspend fun BookRepository.getPagedDeleted(offset: Long, limit: Long): List<Any> {
    try {
        val boxStore = this.box
        val builder = boxStore.query()
        builder.equal(BookEntity_.order, false)
        builder.e(3)
        builder.order(BookEntity_.order)
        builder.e(2)
        // The isDeleted match is what narrows this query to deleted books, and the group relation
        // handle is added after the ordering steps.
        builder.equal(BookEntity_.isDeleted, true)
        builder.e(3)
        builder.order(BookEntity_.isDeleted)
        builder.h(BookEntityMeta.groupRelation)
        val query = builder.build()
        // The inner catch covers only find and closing the query; the outer catch covers the
        // builder steps above it.
        try {
            return query.use { query ->
                query.find(offset, limit)
            }
        } catch (_: Exception) {
            // An exception from find gives the same empty result as a page with no rows.
            return emptyList()
        }
    } catch (_: Exception) {
        return emptyList()
    }
}

/**
 * Pages character pictures with the shared deleted and upload filter, plus only the character
 * relation handle.
 */
private suspend fun CharacterPictureRepository.getPagedNotUploaded2(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = CharacterPictureEntity_.isDeleted.equal(false)
    val needToUploadCondition = CharacterPictureEntity_.needToUpload.equal(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(CharacterPictureEntity_.isDeleted), 1),
            d_2(needToUploadCondition, f_2(CharacterPictureEntity_.needToUpload), 1),
            0,
        ),
    )
    builder.h(CharacterPictureEntityMeta.characterRelation)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Group rows use the shared filter with no relation handles, so the query is built in the same
 * expression that creates the builder.
 */
private suspend fun GroupRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = GroupEntity_.isDeleted.equal(false)
    val needToUploadCondition = GroupEntity_.needToUpload.equal(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(GroupEntity_.isDeleted), 1),
                d_2(needToUploadCondition, f_2(GroupEntity_.needToUpload), 1),
                0,
            ),
        ).build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Notes use the shared filter and add only the book relation handle before building.
 */
private suspend fun NoteRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = NoteEntity_.isDeleted.equal(false)
    val needToUploadCondition = NoteEntity_.needToUpload.equal(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(NoteEntity_.isDeleted), 1),
            d_2(needToUploadCondition, f_2(NoteEntity_.needToUpload), 1),
            0,
        ),
    )
    builder.h(NoteEntityMeta.bookRelation)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Personality feature types use the shared filter and no relation handles, so they follow the same
 * shape as the group and scene tag queries.
 */
private suspend fun PersonalityFeatureTypeRepository.getPagedNotUploaded3(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = PersonalityFeatureTypeEntity_.isDeleted.equal(false)
    val needToUploadCondition = PersonalityFeatureTypeEntity_.needToUpload.equal(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(PersonalityFeatureTypeEntity_.isDeleted), 1),
                d_2(needToUploadCondition, f_2(PersonalityFeatureTypeEntity_.needToUpload), 1),
                0,
            ),
        ).build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Relation features need three relation handles, source, type and destination, and all three are
 * added before build.
 */
private suspend fun RelationFeatureRepository.getPagedNotUploaded7(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = RelationFeatureEntity_.isDeleted.equal(false)
    val needToUploadCondition = RelationFeatureEntity_.needToUpload.equal(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(RelationFeatureEntity_.isDeleted), 1),
            d_2(needToUploadCondition, f_2(RelationFeatureEntity_.needToUpload), 1),
            0,
        ),
    )
    builder.h(RelationFeatureEntity2.SOURCE_RELATION)
    builder.h(RelationFeatureEntity2.TYPE_ID_RELATION)
    builder.h(RelationFeatureEntity2.DESTINATION_RELATION)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Relation feature types are read from RelationFeatureTypeRepository2 with the shared filter and
 * no relation handles.
 */
private suspend fun RelationFeatureTypeRepository2.getPagedNotUploaded10(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = RelationFeatureTypeEntity_.isDeleted.equal(false)
    val needToUploadCondition = RelationFeatureTypeEntity_.needToUpload.equal(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(RelationFeatureTypeEntity_.isDeleted), 1),
                d_2(needToUploadCondition, f_2(RelationFeatureTypeEntity_.needToUpload), 1),
                0,
            ),
        ).build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Reads from box rather than box, which differs from the other functions, but the conditions and
 * the paging are the same.
 */
private suspend fun SceneDao.getPagedNotUploaded4(offset: Long, limit: Long): List<Any> {
    // Reads from this DAO's box with the same pair of conditions as the repository versions, then
    // adds the tag and book relation handles.
    val boxStore = this.box
    val isDeletedCondition = SceneEntity_.isDeleted.equal(false)
    val needToUploadCondition = SceneEntity_.needToUpload.equal(true)
    val builder = boxStore.l(
        d_2(
            d_2(isDeletedCondition, f_2(SceneEntity_.isDeleted), 1),
            d_2(needToUploadCondition, f_2(SceneEntity_.needToUpload), 1),
            0,
        ),
    )
    builder.h(SceneEntity2.TAG_ID_RELATION)
    builder.h(SceneEntity2.BOOK_ID_RELATION)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Scene tags use the shared filter with no relation handles; the build call sits on its own line
 * but is still part of the same chain.
 */
private suspend fun SceneTagRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val isDeletedCondition = SceneTagEntity_.isDeleted.equal(false)
    val needToUploadCondition = SceneTagEntity_.needToUpload.equal(true)
    val query =
        boxStore.l(
            d_2(
                d_2(isDeletedCondition, f_2(SceneTagEntity_.isDeleted), 1),
                d_2(needToUploadCondition, f_2(SceneTagEntity_.needToUpload), 1),
                0,
            ),
        )
            .build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Here the query comes from query() with equal calls rather than prebuilt conditions, and the
 * world relation handle is added before the conditions. The filter values are still needToUpload
 * true and isDeleted false.
 */
private suspend fun WorldFeatureRepository.getPagedNotUploaded(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val builder = boxStore.query()
    builder.h(WorldFeatureEntity2.WORLD_RELATION)
    builder.equal(WorldFeatureEntity_.needToUpload, true)
    builder.equal(WorldFeatureEntity_.isDeleted, false)
    builder.e(3)
    // The result is ordered by needToUpload before the query is built and closed.
    builder.order(WorldFeatureEntity_.needToUpload)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * World feature sections follow the world feature pattern, with only the world feature relation
 * handle added before the conditions.
 */
private suspend fun WorldFeatureSectionRepository.getPagedNotUploaded13(
    offset: Long,
    limit: Long,
): List<Any> {
    val boxStore = this.box
    val builder = boxStore.query()
    builder.h(WorldFeatureSectionEntityInfo.worldFeatureRelation)
    builder.equal(WorldFeatureSectionEntity_.needToUpload, true)
    builder.equal(WorldFeatureSectionEntity_.isDeleted, false)
    builder.e(3)
    builder.order(WorldFeatureSectionEntity_.needToUpload)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}

/**
 * Worlds follow the same equal-call pattern and add two relation handles, world and book, before
 * the needToUpload and isDeleted matches.
 */
private suspend fun WorldRepository.getPagedNotUploaded14(offset: Long, limit: Long): List<Any> {
    val boxStore = this.box
    val builder = boxStore.query()
    builder.h(WorldEntity2.WORLD_RELATION)
    builder.h(WorldEntity2.BOOK_ID_RELATION)
    // needToUpload is matched before isDeleted here, the reverse of the order used by the
    // d_2-based functions.
    builder.equal(WorldEntity_.needToUpload, true)
    builder.equal(WorldEntity_.isDeleted, false)
    builder.e(3)
    builder.order(WorldEntity_.needToUpload)
    val query = builder.build()
    return query.use { query ->
        query.find(offset, limit)
    }
}
