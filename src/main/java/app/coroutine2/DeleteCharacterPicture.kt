package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.CharacterPicture
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers
import app.sync.CharacterPictureSyncer

/**
 * Deletes a character picture by its id on `Dispatchers.IO`.
 */
class DeleteCharacterPicture(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Only the id is used, and the delete goes straight to the local data source.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as CharacterPicture)

    private suspend fun processTyped(input: CharacterPicture) {
        val id = input.id
        // Requires a CharacterPictureSyncer gateway; any other implementation throws
        // ClassCastException.
        val dataSource = (gateway as CharacterPictureSyncer).characterPictureRepository
        // The description names the operation being run by the data source. The picture is marked
        // deleted, for the sync's remote delete.
        dataSource.logExecutionTime("delete(id: $id)") {
            dataSource.getById(id)?.let {
                it.isDeleted = true
                dataSource.box.put(it)
            }
        }
    }
}
