/*
 * Saves one picture through the gateway: process narrows its untyped input, and processTyped hands
 * it to addPicture on the IO dispatcher.
 */
package app.coroutine2

import app.flow.DispatchedSource
import com.qualeren.domain.model.CharacterPicture
import app.gateway.CharacterPictureGateway
import kotlinx.coroutines.Dispatchers

/**
 * Adds a character picture through [CharacterPictureGateway.addPicture] on
 * `Dispatchers.IO`.
 */
class AddCharacterPicture(
    private val gateway: CharacterPictureGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * An input that is not a CharacterPicture fails the cast and throws, and the returned value is
     * Unit.
     */
    override suspend fun process(input: Any?): Any? = processTyped(input as CharacterPicture)

    private suspend fun processTyped(input: CharacterPicture) {
        gateway.addPicture(input)
    }
}
