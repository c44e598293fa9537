package app.sync

import app.mapper.SceneMapper
import com.qualeren.data.storage.entity.toNote

/**
 * Each loader passes offset, limit and query through unchanged and maps rows to app.entity types.
 */
class StoryQueryRepository(
    private val bookRepository: app.sync3.BookRepository,
    private val characterRepository: app.sync3.CharacterRepository,
    private val sceneRepository: app.sync3.SceneDao,
    private val noteRepository: app.sync3.NoteRepository
) {
    suspend fun loadBooks(offset: Long, limit: Long, query: String): List<app.entity.Book> {
        return bookRepository.findBooks2(offset, limit, query).map { it2 -> app.util.AppUtils.toBook(it2) }
    }
    suspend fun loadCharacters(offset: Long, limit: Long, query: String): Any {
        // find3 runs before runInTransaction is entered, because arguments are evaluated first;
        // only the action runs inside the transaction.
        return characterRepository.runInTransaction(app.di.CharacterListAction(2, characterRepository.find3(offset, limit, query)))
    }
    suspend fun loadNotes(offset: Long, limit: Long, query: String): List<app.entity.Note> {
        return noteRepository.find2(offset, limit, query).map { it -> it.toNote() }
    }
    suspend fun loadScenes(offset: Long, limit: Long, query: String): List<app.entity.Scene> {
        return sceneRepository.findScenes(offset, limit, query).map { it -> SceneMapper.toScene(it) }
    }
    suspend fun loadBookSummaries(offset: Long, limit: Long, query: String): List<app.entity.Book> {
        return bookRepository.findSummaries2(offset, limit, query).map { app.util.AppUtils.toBook(it) }
    }
}
