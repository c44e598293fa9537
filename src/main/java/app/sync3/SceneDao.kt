/*
 * Keeps books' scenes in an ObjectBox box, with most calls wrapped in logExecutionTime4 so their
 * run time is printed. Local changes set editTimestamp from AppUtils.getNtpTimeMillis and set
 * needToUpload; getPagedNotUploaded4 pages those rows out and markEntitiesUploaded hands sent rows
 * to StaleEntityClearer. Within a book, the non-deleted scenes hold orders 0, 1, 2 and so on.
 * delete closes a gap through renumberPositions, updatePosition2 shifts the rows in between
 * through moveScene, and updateScene renumbers when the lowest order is above zero.
 */
package app.sync3

import app.util.AppUtils
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneEntity_
import app.data.DataRepository
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

class SceneDao(boxStore: BoxStore) : DataRepository<SceneEntity>(boxStore, SceneEntity::class.java) {

    /**
     * Times block with the wall clock, prints the name, the elapsed milliseconds and the box's
     * scene count after block ends, and returns block's result unchanged; an exception from block
     * skips the print.
     */
    suspend fun <T> logExecutionTime4(operation: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        val result = block()
        val endTime = System.currentTimeMillis()
        println("Время выполнения операции(RelationFeatureType): $operation: ${endTime - startTime}ms | ${box.count()}")
        return result
    }

    /**
     * Writes the items exactly as given: no renumbering, and needToUpload and editTimestamp are
     * left as they arrive.
     */
    suspend fun updateFromRemote3(items: List<SceneEntity>) {
        logExecutionTime4("updateFromRemote(items: ${items.size})") {
        box.put(items)}
    }

    // Stored at its order: the scenes from there on move down one (SceneSaver.insertScene).
    suspend fun add(item: SceneEntity): SceneEntity? = logExecutionTime4("add(item: SceneEntity)") {
        SceneSaver(this, item).insertScene()
    }

    /**
     * A soft delete: the scene stays stored, flagged deleted and queued so the deletion is sent;
     * the book's other scenes close the gap (as SceneRefreshCoroutine.markSceneDeleted), as the
     * scenes list renumbers them.
     */
    suspend fun delete(id: Long) {
        logExecutionTime4("delete(id: $id)") {
            box.get(id)?.let {
                it.isDeleted = true
                it.editTimestamp = AppUtils.getNtpTimeMillis()
                it.needToUpload = true
                box.put(it)
                renumberPositions(it.book.targetId)
            }
        }
    }

    /**
     * Removes the row outright, with no upload flag and no renumbering, so getPagedNotUploaded4
     * can no longer return it.
     */
    suspend fun hardDelete(id: Long) {
        logExecutionTime4("hardDelete(id: $id)") { box.remove(id) }
    }

    suspend fun getAll(includeDeleted: Boolean): List<SceneEntity> = logExecutionTime4("getAll(includeDeleted: $includeDeleted)") {
        // With includeDeleted false, only rows whose isDeleted is false come back; neither branch
        // filters by book or sorts.
        if (includeDeleted) box.all else box.query().equal(SceneEntity_.isDeleted, false).build().use { it.find() }
    }

    suspend fun markEntitiesUploaded(items: List<SceneEntity>) {
        logExecutionTime4("markEntitiesUploaded(items: ${items.size})") {
            // A new ArrayList built from items is what StaleEntityClearer receives, not the
            // caller's list.
            StaleEntityClearer.clearScenes(ArrayList(items), this)
        }
    }

    suspend fun deleteAllByBookId(bookId: Long) {
        logExecutionTime4("deleteAllByBookId(bookId: $bookId)") {
            // Removes every row of the book, soft-deleted ones included, without flagging anything
            // for upload.
            box.query(SceneEntity_.bookId.equal(bookId)).build().use { it.remove() }
        }
    }

    suspend fun updateFromRemote(items: List<SceneEntity>) {
        logExecutionTime4("updateFromRemote(items: ${items.size})") { syncScenes(this, items) }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime4("hardDelete(uuid: $uuid)") {
            box.query(SceneEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)).build().use { it.remove() }
        }
    }

    suspend fun updatePosition2(itemId: Long, initialPosition: Int, targetPosition: Int) {
        logExecutionTime4("updatePosition(sceneId: $itemId, initialPosition: $initialPosition, targetPosition: $targetPosition)") {
            // The row is loaded twice, so moveScene reads the stored order from scene as the old
            // position while movedScene, set to targetPosition, carries the new one.
            val scene = box.get(itemId)
            val movedScene = box.get(itemId)
            if (scene != null && movedScene != null) {
                movedScene.order = targetPosition
                moveScene(scene, movedScene)
            }
        }
    }



    suspend fun getPagedNotUploaded4(offset: Long, limit: Long): List<SceneEntity> {
        return logExecutionTime4("getPagedNotUploaded(offset: $offset, limit: $limit)") {
        // Soft-deleted rows are flagged by delete too, so they are paged out along with edits.
        box.query(SceneEntity_.needToUpload.equal(true)).build().use { it.find(offset, limit) }}
    }

    suspend fun getAllByBookId(bookId: Long): List<SceneEntity> {
     return logExecutionTime4("getAll(bookId: $bookId)") {
        box.query().run {
            equal(SceneEntity_.bookId, bookId)
            build().use { it.find() }
        }}
    }

    suspend fun getAllScenes(bookId: Long, offset: Long, limit: Long, sceneTagId: Long?): List<SceneEntity> {
        return logExecutionTime4("getAll(bookId: $bookId, offset: $offset, limit: $limit, sceneTagId: $sceneTagId)") {
            box.query().run {
                equal(SceneEntity_.bookId, bookId)
                equal(SceneEntity_.isDeleted, false)
                // The tag condition is added only when sceneTagId is not null; results come in
                // ascending order, since flag 0 asks for neither descending nor any other option.
                sceneTagId?.let {
                    equal(SceneEntity_.tagId, sceneTagId)
                }
                order(SceneEntity_.order, 0)
                build().use { query ->
                    query.find(offset, limit)
                }
            }
        }
    }

    /**
     * The highest order among the book's scenes that are not deleted; -1 when it has none.
     */
    suspend fun getLastSceneOrder(bookId: Long): Int {
        return logExecutionTime4("getLastSceneOrder(bookId: $bookId)") {
            box.query().run {
                equal(SceneEntity_.bookId, bookId)
                equal(SceneEntity_.isDeleted, false)
                build().use { query -> query.find().maxOfOrNull { it.order } ?: -1 }
            }
        }
    }

    suspend fun getSceneByUuid(uuid: String): SceneEntity? {
        return logExecutionTime4("get(uuid: $uuid)") {
        box.query().run {
            equal(SceneEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            build().use { query ->
                query.findFirst()
            }
        }}
    }

    suspend fun getDeletedScenes(): List<SceneEntity> {
        return logExecutionTime4("getDeleted()") {
            box.query().run {
                equal(SceneEntity_.isDeleted, true)
                build().use { it.find() }
            }
        }
    }

    suspend fun getSceneById(id: Long): SceneEntity? {
        return logExecutionTime4("get(id: $id)") {
            box.get(id)
        }
    }

    suspend fun updateScene(scene: SceneEntity): SceneEntity? {
        return logExecutionTime4("update(item: $scene)") {
            scene.editTimestamp = AppUtils.getNtpTimeMillis()
            scene.needToUpload = true
            // Renumbering works on the stored rows before this put, and the put then writes this
            // scene's own order over whatever renumbering set for its row.
            renumberIfPositioned(scene.book.targetId)
            box.put(scene)
            scene
        }
    }

    suspend fun findScenes(limit: Long, offset: Long, query: String): List<SceneEntity> {
        return logExecutionTime4("find(query: $query, limit: $limit, offset: $offset)") {
            val lowerQuery = query.lowercase()
            box.query().run {
                equal(SceneEntity_.isDeleted, false)
                // The query is lowercased but matched case-sensitively, so only lowercase text in
                // searchName or searchText can match it.
                contains(SceneEntity_.searchName, lowerQuery, QueryBuilder.StringOrder.CASE_SENSITIVE)
                or()
                contains(SceneEntity_.searchText, lowerQuery, QueryBuilder.StringOrder.CASE_SENSITIVE)
                build().use { query ->
                    query.find(offset, limit)
                } }
        }
    }

    // Renumbers the book's scenes when the lowest stored position is above zero.
    private fun renumberIfPositioned(bookId: Long) {
        val box = this.box
        // The lowest order is looked up over all of the book's rows, deleted ones included,
        // whereas renumberPositions counts only rows that are not deleted.
        val firstSceneWithPosition = box.query().run {
            equal(SceneEntity_.bookId, bookId)
            order(SceneEntity_.order, 0)
            build()
        }.use { query ->
            query.findFirst()
        }

        // No rows gives null and so 0, which skips renumbering; a lowest order of 2 triggers it.
        if ((firstSceneWithPosition?.order ?: 0) > 0) {
            renumberPositions(bookId)
        }
    }

    /**
     * Rewrites the book's non-deleted scenes, in ascending order, to 0, 1, 2 and so on, saving and
     * flagging only rows whose order changes: stored orders 0, 1, 3 leave the first two alone and
     * turn 3 into 2, while 2, 5, 7 become 0, 1, 2 with all three saved.
     */
    fun renumberPositions(bookId: Long) {
        val box = this.box
        val scenes = box.query().run {
            equal(SceneEntity_.bookId, bookId)
            equal(SceneEntity_.isDeleted, false)
            order(SceneEntity_.order, 0)
            build()
        }.use { query ->
            query.find()
        }

        if (scenes.isNotEmpty()) {
            var newOrder = 0

            scenes.forEach { scene ->
                if (scene.order != newOrder) {
                    scene.order = newOrder
                    scene.editTimestamp = AppUtils.getNtpTimeMillis()
                    scene.needToUpload = true
                    box.put(scene)
                }

                newOrder++
            }
        }
    }

    // Shifts the scenes between the old and the new position by one and saves them with the moved scene.
    fun moveScene(sourceScene: SceneEntity, targetScene: SceneEntity) {
        val box = this.box
        val initialPosition = sourceScene.order
        val targetPosition = targetScene.order

        // Equal positions mean no move, so nothing is read or written.
        if (initialPosition == targetPosition) return
        val affectedScenes = box.query().run {
            equal(SceneEntity_.bookId, targetScene.book.targetId)
            equal(SceneEntity_.isDeleted, false)
            // The range includes both ends, so the moved row's stored copy is fetched as well,
            // still at its old order.
            between(
                SceneEntity_.order,
                minOf(initialPosition, targetPosition).toLong(),
                maxOf(initialPosition, targetPosition).toLong()
            )
            order(SceneEntity_.order, 0)
            build()
        }.use { query ->
            query.find()
        }
        // Moving from 1 to 3, the rows at 2 and 3 become 1 and 2; moving from 3 to 1, the rows at
        // 1 and 2 become 2 and 3. Every fetched row is flagged for upload, even when its order
        // stays.
        affectedScenes.forEach { scene ->
            if (initialPosition < targetPosition && scene.order > initialPosition && scene.order <= targetPosition) {
                scene.order -= 1
            } else if (initialPosition > targetPosition && scene.order >= targetPosition && scene.order < initialPosition) {
                scene.order += 1
            }

            scene.editTimestamp = AppUtils.getNtpTimeMillis()
            scene.needToUpload = true
        }
        targetScene.order = targetPosition
        targetScene.editTimestamp = AppUtils.getNtpTimeMillis()
        targetScene.needToUpload = true
        // targetScene comes last in the list, so for the id it shares with its stored copy, its
        // new order is the value written last.
        box.put(affectedScenes + targetScene)
    }

}
