package app.ui.adapter

import com.qualeren.domain.model.CharacterPicture

/**
 * Told when a character picture row is tapped.
 */
interface CharacterPictureEventListener {
    fun onPictureSelected(picture: CharacterPicture)
}

/**
 * Handed to the picture rows with the event listener, for their swipe actions: called with the
 * row's picture (SwitchClickListener kind 14).
 */
interface CharacterPictureSwipeListener : (CharacterPicture) -> Unit
