package app.ui.adapter

import com.qualeren.domain.model.CharacterPicture

/**
 * The gallery's picture rows' swipe action ([index]: the gallery layout): opens the picture, as a
 * click does.
 */
class CharacterPictureLongHandler(
    private val handler: CharacterGalleryItem,
    private val index: Int
) : CharacterPictureSwipeListener {

    override fun invoke(picture: CharacterPicture) {
        handler.onAddClick(picture)
    }
}
