package app.sync3

import app.util.AppUtils
import app.data.DataRepository
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.GroupEntity_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlin.math.max
import kotlin.math.min
import app.world2.WorldRepository

class GroupRepository(
    boxStore: BoxStore,
    val bookRepository: BookRepository,
    val worldRepository: WorldRepository
) : DataRepository<GroupEntity>(boxStore, GroupEntity::class.java) {

    companion object {
        // Gives the moved group its new order and shifts the other groups in between by one
        @JvmStatic
        fun shiftGroupOrder(groupRepository: GroupRepository, oldGroup: GroupEntity, newGroup: GroupEntity) {
            val box = groupRepository.box

            // Moving a group to a lower order pushes the groups in between up by one (+1), and
            // moving it higher pulls them down (-1). For example, moving from 5 to 2 turns orders
            // 2..4 into 3..5.
            val shiftDelta = if (oldGroup.order > newGroup.order) 1 else -1

            val groupsToShift =
                box.query().apply {
                    // Both bounds are inclusive, so the moved group itself is inside the range. It
                    // is matched by id and gets the target order instead of the shift.
                    between(
                        GroupEntity_.order,
                        min(oldGroup.order, newGroup.order).toLong(),
                        max(oldGroup.order, newGroup.order).toLong()
                    )
                    order(GroupEntity_.order, 0)
                }.build().use { it.find() }.map { group ->
                    group.order = if (group.id == newGroup.id)
                        newGroup.order
                    else
                        group.order + shiftDelta

                    // Every touched group gets a fresh timestamp and is flagged for upload, so the
                    // new ordering is synced.
                    group.editTimestamp = AppUtils.getNtpTimeMillis()
                    group.needToUpload = true

                    group
                }

            // When nothing falls in the range, nothing is written.
            if (groupsToShift.isNotEmpty()) {
                box.put(groupsToShift)
            }
        }
    }

    suspend fun getById(id: Long): GroupEntity? = logExecutionTime("get(id:$id)") {
        box.get(id)
    }

    suspend fun getByUid(uuid: String): GroupEntity? = logExecutionTime("getByUid(uuid:$uuid)") {
        box.query(GroupEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.findFirst() }
    }

    suspend fun get(name: String): GroupEntity? = logExecutionTime("get(name:$name)") {
        box.query(GroupEntity_.name.equal(name, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.findFirst() }
    }

    suspend fun getAll(includeDeleted: Boolean): List<GroupEntity> = logExecutionTime("getAll(includeDeleted:$includeDeleted)") {
        if (includeDeleted) box.all else box.query(GroupEntity_.isDeleted.equal(false)).build().use { it.find() }
    }

    suspend fun getAllEntities(): List<GroupEntity> = getAll(includeDeleted = true)

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<GroupEntity> = logExecutionTime("getPagedNotUploaded(offset:$offset,limit:$limit)") {
        box.query(GroupEntity_.needToUpload.equal(true)).build().use { it.find(offset, limit) }
    }

    /**
     * Saves a new group at the end of the list, then moves it to the order it was given.
     */
    suspend fun add(item: GroupEntity): GroupEntity? = logExecutionTime("add(item:${item})") {
        val order = item.order
        item.order = Int.MAX_VALUE
        item.needToUpload = true
        val id = box.put(item)
        box.get(id)?.let { stored ->
            item.order = order
            shiftGroupOrder(this, stored, item)
        }
        box.get(id)
    }

    /**
     * Marks the group deleted under a random name (names are unique) and saves it; the sync
     * deletes it on the server, then here (GroupSyncManager.purgeDeletedGroups). Its books stay in
     * the library out of any group, as GroupSyncManager.deduplicateGroups detaches Unsorted's.
     */
    suspend fun delete(id: Long) {
        val entity = box.get(id)?.apply { isDeleted = true }
        entity?.name = java.util.UUID.randomUUID().toString()
        entity?.let { box.put(it) }
        entity?.books?.forEach { book -> book.groupUuid = ""; book.group.target = null; book.needToUpload = true; bookRepository.update(book) }
    }

    // Stores only whether the group is shown expanded; the flag stays on this device.
    suspend fun updateExpansionState(item: GroupEntity) {
        box.get(item.id)?.let {
            it.expanded = item.expanded
            box.put(it)
        }
    }

    suspend fun hardDelete(id: Long): Unit = logExecutionTime("hardDelete(id:$id)") {
        box.remove(id)
        Unit
    }

    suspend fun hardDeleteByUuid(uuid: String): Unit = logExecutionTime("hardDelete(uuid:$uuid)") {
        box.query(GroupEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.remove() }
        Unit
    }

    /**
     * Groups the server took back are no longer waiting for upload.
     */
    suspend fun markEntitiesUploaded(items: List<GroupEntity>) {
        GroupSyncCoroutine.clearStaleGroups(ArrayList(items), this)
    }

    suspend fun getByUid2(uuid: String): GroupEntity? = getByUid(uuid)

    // Runs the block and prints how long it took together with the number of stored groups
    suspend fun <T> logExecutionTime(methodName: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        // If the block throws, no timing line is printed and the exception propagates.
        val result = block()
        // The count is read after the block, so it already reflects what the block inserted or
        // removed.
        println(
            "\u0412\u0440\u0435\u043c\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438(Group): " +
                "$methodName: ${System.currentTimeMillis() - startTime}ms | ${box.count()}"
        )
        return result
    }

    suspend fun update(item: GroupEntity): Unit = logExecutionTime("update(item:${item})") {
        // A changed order shifts the groups between the old and the new place first.
        box.get(item.id)?.let { stored ->
            if (item.order != stored.order) shiftGroupOrder(this, stored, item)
        }
        item.editTimestamp = AppUtils.getNtpTimeMillis()
        item.needToUpload = true
        box.put(item)
        Unit
    }

    suspend fun updateFromRemote(items: List<GroupEntity>): Unit = logExecutionTime("updateFromRemote(items:${items.size})") {
        GroupSyncCoroutine.syncGroupsFromRemote(ArrayList(items), this)
    }

}
