/*
 * Applies a batch of server items to stored personality features matched by uuid: syncNewer only
 * clears needToUpload on stored rows that are not newer, while syncMerge writes the server item
 * itself over such rows, or inserts it when none exists, after binding its relations.
 */
package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureEntity

class PersonalitySyncTask(private val items: ArrayList<PersonalityFeatureEntity>, private val repository: PersonalityFeatureRepository) {

    // Marks stored entries as uploaded when the given item is at least as new.
    suspend fun syncNewer() {
        items.forEach { item ->
            val existingItem = repository.getByUuid(item.uuid)

            existingItem?.let {
                if (item.editTimestamp >= it.editTimestamp) {
                    it.needToUpload = false
                    repository.box.put(it)
                }
            }
        }
    }

    // Stores the given items unless a stored entry is newer.
    suspend fun syncMerge() {
        items.forEach { item ->
            val existingItem = repository.getByUuid(item.uuid)

            if (existingItem != null) {
                if (existingItem.editTimestamp <= item.editTimestamp) {
                    // Reusing the stored id makes put overwrite that row instead of adding a
                    // duplicate; equal timestamps count as not newer.
                    item.id = existingItem.id
                    item.needToUpload = false

                    repository.bindRelations(item)
                    repository.box.put(item)
                }
            } else {
                item.needToUpload = false
                repository.bindRelations(item)
                repository.box.put(item)
            }
        }
    }
}
