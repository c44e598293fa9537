package app.gateway

import com.qualeren.domain.model.BookGroup

/**
 * The book groups: add, look up by id or name, list, delete on the server and sync.
 * GroupSyncManager is the implementation.
 */
interface BookGroupGateway {

    suspend fun add(group: BookGroup): BookGroup?

    suspend fun deleteGroupPermanently(uuid: String)

    suspend fun getGroup(id: Long): BookGroup?

    suspend fun getGroupByName(name: String): BookGroup?

    suspend fun getAllGroups(): List<BookGroup>

    suspend fun sync()
}
