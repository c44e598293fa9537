/*
 * Reads pages of a book's notes and scenes from ObjectBox, newest notes first and scenes in
 * ascending order, closing each built query through use. For scenes, tagId picks the filter: null
 * means any tag, -1 means scenes whose tagId is 0, and any other value means that tag. Only the
 * null path checks that the page's order numbers run without gaps. When they don't, it rewrites
 * the orders and stores each changed scene, marked for upload.
 */
package app.sync3

import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.NoteTagEntity_
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import hq.d_2
import hq.f_2
import app.util.AppUtils

suspend fun getNotesByBook(
    noteRepository: NoteRepository,
    bookId: Long,
    tagId: Long?,
    offset: Long,
    limit: Long
): List<NoteEntity> {

    val notesQueryBuilder = with(noteRepository) { box.query() }
    notesQueryBuilder.apply {
        equal(NoteEntity_.bookId, bookId)
        if (tagId != null) {
            x(NoteEntityMeta.noteTagsRelation)
                .equal(NoteTagEntity_.id, tagId)
        }
        // 1 — сортировка по убыванию
        order(NoteEntity_.createTimestamp, 1)
    }

    // Deleted notes are dropped after paging, so a page can hold fewer than limit notes even when
    // more exist.
    return notesQueryBuilder.build().use { query ->
        query.find(offset, limit).filter { !it.isDeleted }
    }
}

suspend fun SceneDao.findScenes(
    bookId: Long,
    tagId: Long?,
    offset: Long,
    limit: Long
): List<SceneEntity> {
    SceneDao.renumberIfPositioned(this, bookId)
    // (deleted == false или deleted не задан) и сцена из этой книги
    val query = box.run {
        if (tagId == null) {
            l(
                d_2(
                    d_2(SceneEntity_.deleted.equal(false), f_2(SceneEntity_.deleted), 1),
                    SceneEntity_.bookId.equal(bookId),
                    0
                )
            ).apply { order(SceneEntity_.order, 0) }
        } else if (tagId == -1L) {
            l(
                d_2(
                    d_2(
                        d_2(SceneEntity_.deleted.equal(false), f_2(SceneEntity_.deleted), 1),
                        SceneEntity_.bookId.equal(bookId),
                        0
                    ),
                    SceneEntity_.tagId.equal(0L),
                    0
                )
            ).apply { order(SceneEntity_.order, 0) }
        } else {
            l(
                d_2(
                    d_2(
                        d_2(SceneEntity_.deleted.equal(false), f_2(SceneEntity_.deleted), 1),
                        SceneEntity_.bookId.equal(bookId),
                        0
                    ),
                    SceneEntity_.tagId.equal(tagId),
                    0
                )
            ).apply { order(SceneEntity_.order, 0) }
        }
    }.build()

    return query.use { query ->
        val scenes = query.find(offset, limit).apply {
            if (tagId == null) {
                // The previous order is -1 when there is no earlier row, so a first scene at
                // offset 0 passes only with order 0.
                this.forEachIndexed { index, scene ->
                    val previousScene = if (index == 0) {
                        val previousSceneOffset = offset - 1
                        if (previousSceneOffset >= 0) {
                            query.find(previousSceneOffset, 1).firstOrNull()?.order ?: -1
                        } else {
                            -1
                        }
                    } else {
                        this.getOrNull(index - 1)?.order ?: -1
                    }
                    // Example at offset 0 with orders [1, 2, 4]: index 0 compares 1 with -1 and
                    // fires, the base is 0, so the orders become 1, 2, 3 and only the scene that
                    // had 4 is written.
                    if (scene.order - previousScene != 1) {
                        // перенумеровываем сцены этой страницы подряд
                        val previousLastIndex = if (offset != 0L) {
                            // The base is the order of the row just before the page, or 0; with
                            // offset 20 and that row at 20, the page becomes 21, 22 and so on.
                            query.find(offset - 1L, 1).firstOrNull()?.order ?: 0
                        } else {
                            0
                        }
                        this.forEachIndexed { index, scene ->
                            if (scene.order != previousLastIndex + (index + 1)) {
                                // Scenes are changed in place, so the returned list and the later
                                // checks of the outer loop see the new orders.
                                scene.order = previousLastIndex + (index + 1)
                                scene.needToUpload = true
                                scene.editTimestamp = AppUtils.getNtpTimeMillis()
                                box.put(scene)
                            }
                        }
                        query.find(offset, limit)
                    }
                }
            }
        }
        scenes
    }
}
