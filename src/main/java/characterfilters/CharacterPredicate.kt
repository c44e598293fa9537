package characterfilters

import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter

/** Kind 24: the books other than the one [character] belongs to. */
class CharacterPredicate(val character: BookCharacter, val kind: Int) : (Book) -> Boolean {

    override fun invoke(book: Book): Boolean = book.uuid != character.bookUuid
}
