package app.listener

import com.qualeren.domain.model.BookCharacter

/**
 * What a click on a character row does with its character.
 */
typealias ClickListenerSuper = (BookCharacter) -> Unit
