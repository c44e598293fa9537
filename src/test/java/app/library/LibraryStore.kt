/*
 * Wires the library's repositories and sync managers over one BoxStore, so every use case in a
 * test reads and writes the same data. Each repository is built from the ones it reads through.
 * Features and sections feed worlds, worlds and characters feed books, and books and worlds feed
 * groups, so the declaration order cannot change. BookSyncManager and GroupSyncManager get those
 * same instances, while the character sync and the search are built lazily on first use.
 */
package app.library

import android.content.Context
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.sync.AccountRepository
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import app.sync.GroupSyncManager
import app.sync.StoryQueryRepository
import app.sync3.AppearanceFeatureRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.entity.NoteTagEntity
import io.objectbox.BoxStore

/** The library's repositories and sync managers on one store, as the tests wire them. */
class LibraryStore(store: BoxStore, context: Context, preferences: AppPreferences, api: AuthApi) {
    /**
     * One instance is shared by CharacterRepository and by PersonalityFeatureTypeRepository.
     */
    val personality = PersonalityFeatureRepository(store)
    val characters = CharacterRepository(
        store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
        RelationFeatureRepository(store), CharacterPictureRepository(store), context
    )
    /**
     * Sections, features and worlds stay private, but the same instances go to both sync managers.
     */
    private val sections = WorldFeatureSectionRepository(store, WorldFeatureSectionElementRepository(store))
    private val features = WorldFeatureRepository(store, sections)
    private val worlds = WorldRepository(store, features)
    val books = BookRepository(store, characters, SceneDao(store), NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context), worlds)
    /**
     * Private, though tests still reach it as groups.groupRepository.
     */
    private val groupRepository = GroupRepository(store, books, worlds)

    val library = BookSyncManager(books, groupRepository, characters, worlds, features, sections, preferences, api, context, AppDependencies())
    val groups = GroupSyncManager(groupRepository, books, worlds, features, sections, preferences, api, AccountRepository(preferences, api))
    /**
     * Each lazy member gets its own AppDependencies; search also builds its own SceneDao and
     * NoteRepository on the same store, apart from those inside books.
     */
    val characterSync by lazy { CharacterSyncManager(characters, books, preferences, context, api, AppDependencies()) }
    val search by lazy { StoryQueryRepository(books, characters, SceneDao(store), NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context)) }
}
