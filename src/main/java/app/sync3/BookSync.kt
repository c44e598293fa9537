/*
 * Merges received books into the local store by uuid, letting the received copy win when its
 * editTimestamp is equal or newer. updateNewer only clears the local row's upload flag, while
 * updateNewerSafely replaces or inserts the whole record and lets any exception propagate to the
 * caller.
 */
package app.sync3

import com.qualeren.data.storage.entity.BookEntity

class BookSync {
    suspend fun updateNewer(items: ArrayList<BookEntity>, repository: BookRepository) {
        for (received in items) {
            val local = repository.getByUuid(received.uuid)

            if (local != null) {
                val needUpdate = received.editTimestamp >= local.editTimestamp
                if (needUpdate) {
                    local.needToUpload = false
                    repository.box.put(local)

                }
            }
        }
    }

    suspend fun updateNewerSafely(items: ArrayList<BookEntity>, repository: BookRepository) {
        for (received in items) {
            val local = repository.getByUuid(received.uuid)

            if (local != null) {
                val needUpdate = local.editTimestamp <= received.editTimestamp
                if (needUpdate) {
                    received.id = local.id
                    // The deletion state and cover path are kept from the local row rather than
                    // the received copy; the path is cleared when coverUuid differs, so an old
                    // path never stays attached to a different cover.
                    received.isDeleted = local.isDeleted


                    received.needToUpload = false
                    received.coverPath = local.coverPath
                    if (local.coverUuid != received.coverUuid) {
                        received.coverPath = null
                    }
                    repository.linkGroup(received)
                    repository.box.put(received)
                }
            } else {
                received.needToUpload = false
                repository.linkGroup(received)
                repository.box.put(received)
            }
        }
    }
}
