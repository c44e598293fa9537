/*
 * Serves paged, text-filtered lookups over four stores, each returning the matching domain list.
 * The two book loaders share AppUtils.toBook but query different store methods. Characters are the
 * only rows converted inside a store transaction.
 */
package app.sync

import app.mapper.toBookCharacter
import app.util.AppUtils
import com.qualeren.data.storage.entity.toNote
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.Scene
import scenemapping.toScene

/**
 * Each loader passes offset, limit and query through unchanged and maps rows to the domain types.
 */
class StoryQueryRepository(
    private val bookRepository: app.sync3.BookRepository,
    private val characterRepository: app.sync3.CharacterRepository,
    private val sceneRepository: app.sync3.SceneDao,
    private val noteRepository: app.sync3.NoteRepository
) {
    /**
     * Full book rows and the summary rows at loadBookSummaries both become Book, so callers get
     * one type either way.
     */
    suspend fun loadBooks(offset: Long, limit: Long, query: String): List<Book> {
        return bookRepository.findBooks(limit = limit, offset = offset, query = query).map { it2 -> AppUtils.toBook(it2) }
    }
    /**
     * An empty result still enters the transaction and yields an empty list.
     */
    suspend fun loadCharacters(offset: Long, limit: Long, query: String): List<BookCharacter> {
        // find runs before runInTransaction is entered, because arguments are evaluated first;
        // only the mapping runs inside the transaction.
        val found = characterRepository.find(limit = limit, offset = offset, query = query)
        return characterRepository.runInTransaction { found.map { it.toBookCharacter() } }
    }
    suspend fun loadNotes(offset: Long, limit: Long, query: String): List<Note> {
        return noteRepository.find(limit = limit, offset = offset, query = query).map { it -> it.toNote() }
    }
    /**
     * The scene store is a DAO rather than a repository, but it is called the same way.
     */
    suspend fun loadScenes(offset: Long, limit: Long, query: String): List<Scene> {
        return sceneRepository.findScenes(limit = limit, offset = offset, query = query).map { it -> it.toScene() }
    }
    suspend fun loadBookSummaries(offset: Long, limit: Long, query: String): List<Book> {
        return bookRepository.findSummaries(limit = limit, offset = offset, query = query).map { AppUtils.toBook(it) }
    }
}
