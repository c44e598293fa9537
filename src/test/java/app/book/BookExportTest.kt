package app.book

import android.Manifest
import android.app.Application
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import app.sync.BookExportTarget
import app.sync3.BookRepository
import app.sync3.CharacterRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.SceneDao
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 19: a book is exported as text into a new file in the folder the user picked (what the user deleted left out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookExportTest {
    @get:Rule
    val box = TempBoxStore()

    // The picked folder: a documents provider keeping its files in a temporary directory.
    class Folder : DocumentsProvider() {
        val dir: File = File.createTempFile("folder", "").apply { delete(); mkdirs() }
        override fun onCreate() = true
        override fun createDocument(parent: String, mimeType: String, name: String) = name
        override fun isChildDocument(parent: String, child: String) = true
        override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, id), ParcelFileDescriptor.parseMode(mode) or ParcelFileDescriptor.MODE_CREATE)
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
        override fun queryDocument(id: String, projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("document_id"))
        override fun queryChildDocuments(parent: String, projection: Array<out String>?, sort: String?): Cursor = MatrixCursor(arrayOf("document_id"))
    }

    @Test
    fun bookIsWrittenIntoANewFileOfThePickedFolder() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val folder = Robolectric.buildContentProvider(Folder::class.java).create(ProviderInfo().apply {
            authority = "books.folder"; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        }).get()
        val worlds = WorldRepository(store, WorldFeatureRepository(store, WorldFeatureSectionRepository(store, WorldFeatureSectionElementRepository(store))))
        val notes = NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context)
        val characters = CharacterRepository(store, app.sync3.AppearanceFeatureRepository(store), app.sync3.PersonalityFeatureRepository(store),
            app.sync3.PersonalityFeatureTypeRepository(store, app.sync3.PersonalityFeatureRepository(store)), app.sync3.RelationFeatureRepository(store),
            app.sync3.CharacterPictureRepository(store), context)
        val books = BookRepository(store, characters, SceneDao(store), notes, worlds)
        val dune = BookEntity(name = "Dune Saga").also { store.boxFor(BookEntity::class.java).put(it) }
        // A note deleted (marked until the sync removes it) is not exported; the others are.
        store.boxFor(NoteEntity::class.java).put(listOf("Kept note", "Deleted note").map { NoteEntity(text = it).apply { book.targetId = dune.id; isDeleted = it.startsWith("Deleted") } })
        // Scenes are numbered in the book's order (the scene list's), not in the order they were made.
        store.boxFor(SceneEntity::class.java).put(listOf("Later scene" to 1, "Opening" to 0).map { (n, o) -> SceneEntity(name = n, order = o).apply { book.targetId = dune.id } })
        // A place of the book's world deleted (marked, as the element's delete does) is not exported; the kept one is.
        val world = WorldEntity().apply { book.target = dune }.also { store.boxFor(WorldEntity::class.java).put(it) }
        val feature = WorldFeatureEntity(title = "Places").apply { this.world.target = world }.also { store.boxFor(WorldFeatureEntity::class.java).put(it) }
        val section = WorldFeatureSectionEntity(title = "Cities").apply { worldFeature.target = feature }.also { store.boxFor(WorldFeatureSectionEntity::class.java).put(it) }
        val places = listOf("Arrakeen", "Carthag").map { WorldFeatureSectionElementEntity(value = it).apply { worldFeatureSection.target = section } }
        store.boxFor(WorldFeatureSectionElementEntity::class.java).put(places)
        WorldFeatureSectionElementRepository(store).delete(places[1].id)
        // A character's trait and look deleted (marked, as their deletes do) are not exported; the kept ones are.
        val paul = CharacterEntity(name = "Paul").apply { book.target = dune }.also { store.boxFor(CharacterEntity::class.java).put(it) }
        val traits = listOf("Brave", "Cruel").map { PersonalityFeatureEntity(text = it).apply { character.target = paul } }.also { store.boxFor(PersonalityFeatureEntity::class.java).put(it) }
        app.sync3.PersonalityFeatureRepository(store).delete(traits[1].id, true)
        store.boxFor(AppearanceFeatureEntity::class.java).put(listOf("Tall", "Scarred").map { AppearanceFeatureEntity(text = it, isDeleted = it == "Scarred").apply { character.target = paul } })
        val exporter = BookExportTarget(books, characters, SceneDao(store), notes, worlds, context)

        val tree = DocumentsContract.buildTreeDocumentUri("books.folder", "root")
        val r = BookFolderUriUseCase(exporter).fetchResultWith(BookFolderParameters(tree, dune.id))
        val file = (r.data as BookFolderResult).fileUri!!

        val name = DocumentsContract.getDocumentId(file)
        assertTrue(name, name.matches(Regex("Dune_Saga_\\d\\d\\.\\d\\d\\.\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.txt")))
        val text = String(File(folder.dir, name).readBytes(), Charsets.UTF_16)
        assertTrue(text.contains("**** Dune Saga ****") && text.contains("Kept note"))
        assertFalse(text.contains("Deleted note"))
        assertTrue(text, text.contains("**** 1. Opening ****") && text.contains("**** 2. Later scene ****"))
        assertTrue(text, text.contains("Arrakeen") && !text.contains("Carthag"))
        assertTrue(text, text.contains("Brave") && text.contains("Tall") && !text.contains("Cruel") && !text.contains("Scarred"))
    }
}
