/*
 * Removes the entry found by name, either through the repository's timed findByNameBlock and
 * hardDelete, or through getByName and a direct box removal.
 */
package app.sync3

class DeleteByNameTask(private val repository: RelationFeatureRepository, private val name: String) {

    suspend fun hardDeleteByName() {
        repository.logExecutionTime("get(name: $name)") { repository.findByNameBlock(name) }?.let { repository.hardDelete(it.id) }
    }

    suspend fun deleteByName() {
        repository.getByName(name)?.let { repository.box.remove(it.id) }
    }
}
