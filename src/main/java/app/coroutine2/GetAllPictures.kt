package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.CharacterPicture
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers

/**
 * Loads all character pictures through the gateway on `Dispatchers.IO`.
 */
class GetAllPictures(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Returns the gateway's list as is, including an empty one; nothing is filtered or sorted
     * here.
     */
    override suspend fun fetch(): List<CharacterPicture> =
        gateway.getAllPictures()
}
