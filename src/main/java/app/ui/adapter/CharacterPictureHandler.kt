/*
 * Wraps a CharacterGalleryItem as both a picture callback and a CharacterPictureEventListener, and
 * passes each chosen picture to its onAddClick.
 */
package app.ui.adapter

import com.qualeren.domain.model.CharacterPicture

class CharacterPictureHandler(
        private val handler: CharacterGalleryItem,
        private val index: Int
) : (CharacterPicture) -> Unit, CharacterPictureEventListener {

    /**
     * Listener events go through invoke, so both entry points take one path.
     */
    override fun onPictureSelected(picture: CharacterPicture) = invoke(picture)

    override fun invoke(picture: CharacterPicture) {
        when (index) {
            0 -> handler.onAddClick(picture)
            1 -> handler.onAddClick(picture)
            else -> handler.onAddClick(picture)
        }
    }
}
