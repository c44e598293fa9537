package app.sync3

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import java.util.UUID

/**
 * Marks the book as deleted, replaces its name with a random UUID and moves its shared characters
 * to another book of the same group.
 */
internal suspend fun BookRepository.bookCascadeRefresh(bookId: Long) {

    val entity = getById(bookId) ?: return
    entity.isDeleted = true
    entity.name = UUID.randomUUID().toString()
    // The book is saved before any of its characters are moved.
    box.put(entity)

    /**
     * If the Group is assigned to the current book, but has other books, then assign them as a new book relations.
     * Applies only to shared characters.
     */
    // Find shared characters.
    val sharedCharacter: List<CharacterEntity> = entity.characters.filter { it.isGroupShared() }

    // Find the Book with the same Group assigned to the given Book, but with other Uuid.
    val anotherBook: BookEntity? = entity.group.target?.books?.firstOrNull { it.uuid != entity.uuid && !it.isDeleted }

    // All shared characters move to the same first other book of the group; with no group or no
    // other book, their shared flag is cleared instead.
    sharedCharacter.forEach {
        if (anotherBook != null) {
            it.bookUuid = anotherBook.uuid
            it.book.target = anotherBook
        } else {
            it.clearGroupShared()
        }
        characterRepository.update(it)
    }
}
