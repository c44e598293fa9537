/*
 * Stores character pictures in ObjectBox and links each one to its character through the picture's
 * characterUuid. Reads by id, by uuid and by upload page attach the character, while getDeleted
 * and getAll return entities as stored. Local edits set needToUpload and an NTP-based
 * editTimestamp, markEntitiesUploaded clears the flag, and updateFromRemote hands remote items to
 * PictureUpdater. Every public operation runs inside logExecutionTime.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity_
import io.objectbox.BoxStore
import app.data.DataRepository
import app.util.AppUtils

class CharacterPictureRepository(
    boxStore: BoxStore
) : DataRepository<CharacterPictureEntity>(boxStore, CharacterPictureEntity::class.java) {

    val store: BoxStore = boxStore

    suspend fun getById(id: Long): CharacterPictureEntity? {
        return logExecutionTime("get(id: $id)") {
            box.query().apply {
                equal(CharacterPictureEntity_.id, id)
            }.build().use { it.findFirst() }?.also { entity ->
                attachCharacter(entity)
            }
        }
    }

    suspend fun getByUuid(uuid: String): CharacterPictureEntity? {
        return logExecutionTime(
            "get(uuid: $uuid)"
        ) {
            box.query().apply {
                // Uuids match ignoring case, here and in hardDeleteByUuid and attachCharacter.
                equal(CharacterPictureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            }.build().use { it.findFirst() }?.also { entity ->
                attachCharacter(entity)
            }
        }
    }

    suspend fun getDeleted(): List<CharacterPictureEntity> {
        return logExecutionTime("getDeleted()") {
            box.query(CharacterPictureEntity_.isDeleted.equal(true)).build().use { it.find() }
        }
    }

    suspend fun update(item: CharacterPictureEntity, silent: Boolean) =
        logExecutionTime("update(item: $item, silent: $silent)") {
            // A silent update stores the item without touching its timestamp, leaving needToUpload
            // as it was.
            if (!silent) {
                item.editTimestamp = AppUtils.getNtpTimeMillis()
                item.needToUpload = true
            }
            box.put(item)
            item
        }

    suspend fun add(item: CharacterPictureEntity): CharacterPictureEntity? =
        logExecutionTime("add(item: $item)") {
            attachCharacter(item)
            // put returns the item's id, and the entity is read back by it; the character link is
            // set before put so it is stored too.
            box.get(box.put(item))
        }

    suspend fun getAll(): List<CharacterPictureEntity> = logExecutionTime("getAll()") { box.all }

    /**
     * A remote picture replaces the local one with its uuid unless the local one was edited later;
     * the local one keeps its deleted flag and its file while the image uuid is the same.
     */
    suspend fun updateFromRemote(items: List<CharacterPictureEntity>) {
        logExecutionTime("updateFromRemote(items: ${items.size})") { PictureUpdater(ArrayList(items), this, 1).update() }
    }

    suspend fun markEntitiesUploaded(items: List<CharacterPictureEntity>) {
        logExecutionTime("markEntitiesUploaded(items: ${items.size})") {
            for (item in items) {
                val local = getByUuid(item.uuid)
                // The flag is cleared only if the uploaded copy is at least as new as the local
                // row, so a local edit made after the copy was sent stays pending.
                if (local != null && item.editTimestamp >= local.editTimestamp) {
                    local.needToUpload = false
                    box.put(local)
                }
            }
        }
    }

    suspend fun hardDeleteById(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            // Removes the row outright instead of setting isDeleted.
            box.remove(id)
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            box.query().apply {
                equal(CharacterPictureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            }.build().use { it.findFirst() }?.let { entity ->
                box.remove(entity.id)
            }
        }
    }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<CharacterPictureEntity> {
        // Paging counts only rows with needToUpload set, and each returned picture gets its
        // character attached.
        return logExecutionTime("getPagedNotUploaded(offset:$offset limit: $limit") {
            box.query(CharacterPictureEntity_.needToUpload.equal(true)).build().use { query ->
                query.find(offset, limit)
            }.onEach { entity ->
                attachCharacter(entity)
            }
        }
    }

    // Привязывает к картинке персонажа, найденного по его uuid
    fun attachCharacter(propertyEntity: CharacterPictureEntity) {
        // Nothing is put here, so a found link is saved only when the caller stores the picture
        // afterwards, as add does; with no match the existing target is left unchanged.
        val character = store.boxFor(CharacterEntity::class.java).query().apply {
            equal(CharacterEntity_.uuid, propertyEntity.characterUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.build().use { it.findFirst() }
        if (character != null) {
            propertyEntity.character.setTarget(character)
        }
    }

    suspend fun <T> logExecutionTime(name: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        // If block throws, nothing is printed and the exception reaches the caller.
        val result = block()
        println(
            "Время выполнения операции(CharacterPicture): " + name + ": " +
                    (System.currentTimeMillis() - start) + "ms | " + box.count()
        )
        return result
    }
}
