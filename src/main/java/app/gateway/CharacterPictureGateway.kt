package app.gateway

import com.qualeren.domain.model.CharacterPicture

/**
 * The pictures of a character's gallery. CharacterPictureSyncer is the implementation.
 */
interface CharacterPictureGateway {

    suspend fun addPicture(picture: CharacterPicture): CharacterPicture?

    suspend fun savePicture(picture: CharacterPicture): CharacterPicture?

    suspend fun getAllPictures(): List<CharacterPicture>

    suspend fun sync()
}
