/*
 * Saves one picture through the gateway: process narrows its untyped input, and processTyped
 * passes it to savePicture on the IO dispatcher.
 */
package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.CharacterPicture
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers

/**
 * Saves a character picture through [CharacterPictureGateway.savePicture] on
 * `Dispatchers.IO`.
 */
class UpdateCharacterPicture(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * A wrong input type fails the cast before the gateway is reached, and the result is Unit.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as CharacterPicture)

    private suspend fun processTyped(input: CharacterPicture) {
        gateway.savePicture(input)
    }
}
