/*
 * View action built from a character, which is not exposed as a property.
 */
package app.event

import app.dispatch3.ViewAction
import com.qualeren.domain.model.BookCharacter

class CharacterSelectedEvent(character: BookCharacter) : ViewAction()
