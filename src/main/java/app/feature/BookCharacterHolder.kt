package app.feature

import com.qualeren.domain.model.BookCharacter

/** The character as saved into its book (null when the save failed). */
class BookCharacterHolder(val character: BookCharacter?)
