/*
 * Clears upload flags after a sync for six entity kinds, each with the same loop: every incoming
 * item is looked up locally by uuid, and a local copy that is not newer is saved with needToUpload
 * false. Items with no local copy are skipped, and nothing is inserted or overwritten with remote
 * data.
 */
package app.sync3

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.SceneEntity

object StaleEntityClearer {
	suspend fun clearAppearanceFeatureTypes(items: ArrayList<AppearanceFeatureTypeEntity>, repository: AppearanceFeatureTypeRepository) {
		for (item in items) {
			val local = repository.getByUuid(item.uuid)
			// A tie in editTimestamp counts as synced; a strictly newer local edit keeps its
			// upload flag.
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				// Only the local entity is written; none of the incoming item's fields are copied
				// in.
				repository.box.put(local)
			}
		}
	}

	suspend fun clearCharacters(items: ArrayList<CharacterEntity>, repository: CharacterRepository) {
		for (item in items) {
			val local = repository.getByUuid(item.uuid)
			// Example: incoming 1000 and local 1000 clears the flag; local 1001 stays pending.
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				repository.box.put(local)
			}
		}
	}

	suspend fun clearNotes(items: ArrayList<NoteEntity>, repository: NoteRepository) {
		for (item in items) {
			val local = repository.getByUuid(item.uuid)
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				repository.box.put(local)
			}
		}
	}

	suspend fun clearPersonalityFeatureTypes(items: ArrayList<PersonalityFeatureTypeEntity>, repository: PersonalityFeatureTypeRepository) {
		for (item in items) {
			val local = repository.getByUuid(item.uuid)
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				repository.box.put(local)
			}
		}
	}

	suspend fun clearRelationFeatureTypes(items: ArrayList<RelationFeatureTypeEntity>, repository: RelationFeatureTypeRepository) {
		for (item in items) {
			val local = repository.getByUuid(item.uuid)
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				repository.box.put(local)
			}
		}
	}

	suspend fun clearScenes(items: ArrayList<SceneEntity>, repository: SceneDao) {
		for (item in items) {
			// Scenes are looked up through getSceneByUuid on the scene store instead of getByUuid.
			val local = repository.getSceneByUuid(item.uuid)
			if (local != null && item.editTimestamp >= local.editTimestamp) {
				local.needToUpload = false
				repository.box.put(local)
			}
		}
	}
}
