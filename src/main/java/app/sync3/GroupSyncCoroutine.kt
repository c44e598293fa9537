/*
 * Reconciles groups received from the remote with local ones by uuid: clearStaleGroups only clears
 * upload flags on local copies, while syncGroupsFromRemote writes the remote groups into the
 * store.
 */
package app.sync3

import com.qualeren.data.storage.entity.GroupEntity

object GroupSyncCoroutine {
	suspend fun clearStaleGroups(items: ArrayList<GroupEntity>, owner: GroupRepository) {
		for (group in items) {
			val local = owner.getByUid2(group.uuid)
			// A tie in editTimestamp counts as synced, so the flag is cleared.
			if (local != null && group.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				owner.box.put(local)
			}
		}
	}

	suspend fun syncGroupsFromRemote(items: ArrayList<GroupEntity>, owner: GroupRepository) {
		for (group in items) {
			val local = owner.getByUid2(group.uuid)
			if (local != null) {
				// The incoming group wins only if it is not older; it keeps the local id and flags
				if (local.editTimestamp <= group.editTimestamp) {
					group.id = local.id
					group.isDeleted = local.isDeleted
					group.expanded = local.expanded
					group.needToUpload = false
					owner.box.put(group)
				}
			} else {
				// A group with no local copy is inserted as it arrived, already marked synced.
				group.needToUpload = false
				owner.box.put(group)
			}
		}
	}
}
