/*
 * Looks the name up as a uuid and removes the matching entry from the box; only hardDeleteByName
 * times the removal, and nothing happens when no entry matches.
 */
package app.sync3

class AppearanceHardDeleteTask(private val repository: AppearanceFeatureTypeRepository, private val name: String) {

    suspend fun hardDeleteByName() {
        repository.getByUuid(name)?.let {
            val id = it.id
            repository.logExecutionTime("hardDelete(id: $id)") { repository.box.remove(id) }
        }
    }

    suspend fun deleteByName() {
        repository.getByUuid(name)?.let { repository.box.remove(it.id) }
    }
}
