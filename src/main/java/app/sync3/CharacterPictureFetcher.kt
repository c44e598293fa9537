/*
 * Returns character pictures chosen by mode: mode 0 loads every row and keeps those whose
 * isDeleted equals false, while any other mode asks the store only for rows with isDeleted set to
 * true.
 */
package app.sync3

import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity_

class CharacterPictureFetcher(
    private val mode: Int,
    private val repository: CharacterPictureRepository
) {
    suspend fun fetch(): List<CharacterPictureEntity> = when (mode) {
        0 -> {
            val allPictures = repository.box.query().build().use {
                it.find()
            }
            allPictures.filter { it.isDeleted == false }
        }
        else -> {
            val pictures = repository.box.query().apply {
                equal(
                    CharacterPictureEntity_.isDeleted,
                    true
                )
            }.build().use { it.find() }

            pictures
        }
    }
}
