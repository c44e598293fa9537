/*
 * Scene lookups and deletion over the repository's box: by id, a book's non-deleted scenes in
 * ascending order, scenes pointing at a note, and the highest order in a book.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_

fun sceneByIdQuery(repository: SceneRepository, sceneId: Long): SceneEntity? =
    repository.box.query().apply {
        equal(SceneEntity_.id, sceneId)
    }.build().use { it.findFirst() }

fun sceneNonDeletedSorted(repository: SceneRepository, bookId: Long): List<SceneEntity> {
    // This call runs first, so the query sees the book's scenes as they are after it.
    SceneRepository.prepareBookScenes(repository, bookId)
    return repository.box.query().apply {
        equal(SceneEntity_.bookId, bookId)
        equal(SceneEntity_.deleted, false)
        order(SceneEntity_.order, 0)
    }.build().use { it.find() }
}

fun sceneByNoteTargetQuery(repository: SceneRepository, noteId: Long): List<SceneEntity> =
    repository.box.query().apply {
        // Every scene is loaded, from all books and deleted ones too, then filtered in memory by
        // note id.
        order(SceneEntity_.order, 0)
    }.build().use { it.find() }.filter { it.note.targetId == noteId }

// Highest order among the book's non-deleted scenes, or -1 when there are none
fun sceneMaxOrderQuery(repository: SceneRepository, bookId: Long): Int {
    val lastScene = repository.box.query().apply {
        equal(SceneEntity_.bookId, bookId)
        equal(SceneEntity_.deleted, false)
        order(SceneEntity_.order, 1)
    }.build().use { it.findFirst() }
    return lastScene?.order ?: -1
}

fun sceneDeleteOp(repository: SceneRepository, sceneId: Long) {
    val box = repository.box
    // The scene is read before removal so its book id is still known for onSceneRemoved; an id
    // with no stored scene gives no callback.
    val scene: SceneEntity? = box.get(sceneId)
    box.remove(sceneId)
    if (scene != null) {
        repository.onSceneRemoved(scene.book.targetId)
    }
}
