package app.feature

import com.qualeren.domain.model.BookCharacter

/** The character found under a uuid, or null when none is stored. */
class CharacterResult(val character: BookCharacter?)
