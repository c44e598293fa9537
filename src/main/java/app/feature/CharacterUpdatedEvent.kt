package app.feature

import com.qualeren.domain.model.BookCharacter

/** What saving a character gives back: the stored character, or null when it could not be saved. */
class CharacterUpdatedEvent(val character: BookCharacter?)
