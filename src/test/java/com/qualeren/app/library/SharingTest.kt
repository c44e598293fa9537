package com.qualeren.app.library

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.provider.DocumentsContract
import android.view.View
import androidx.core.view.isVisible
import app.book.BookExportTest
import app.files.BookTab
import app.ui.adapter.BookCoverItem
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.qualeren.domain.model.enums.MediaType
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.ui.adapter.BookItem
import app.ui.adapter.BookGroupItem
import app.usecase.BookGroupUseCase
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.share.SharingFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 19, from the start: text another app shares (ACTION_SEND) opens the sharing screen over the library; the picked book gets it as a note. A book is exported from its steps screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SharingTest {

    /** Another app's files: plan.txt, at content://shared.files/document/42. */
    class SharedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("plan.txt")) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(context!!.filesDir, "plan.txt"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun sharedTextBecomesANoteOfThePickedBook() {
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A line for chapter two")
        val activity = startSignedIn(backend, "Draft", intent = shared)
        val sharing = activity.awaitScreen<SharingFragment>()
        assertTrue(idleUntil { sharing.itemAdapter.adapterItemCount == 1 })

        (sharing.itemAdapter.adapterItems.single() as BookItem).let { it.action(it.book) }
        assertTrue(idleUntil { box<NoteEntity>().count() == 1L })
        val note = box<NoteEntity>().all.single()
        assertEquals("A line for chapter two" to box<BookEntity>().all.single().id, note.text to note.book.targetId)
    }

    /** The sharing screen lists the groups in the library's order (a new group comes first). */
    @Test
    fun theSharingScreenListsTheGroupsAsTheLibraryDoes() {
        val (_, library) = startInLibrary(backend, "Draft")
        runBlocking { listOf("Saga", "Poems").forEach { GlobalContext.get().get<BookGroupUseCase>().fetchResultWith(BookGroup(name = it)) } }
        fun groups(items: List<*>) = items.mapNotNull { (it as? BookGroupItem)?.bookGroup?.name }
        assertTrue(idleUntil { groups(library.itemAdapter.adapterItems) == listOf("Poems", "Saga") })
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A line")
        val sharing = Robolectric.buildActivity(AppActivity::class.java, shared).setup().get().also { StartTest.leaveSplash(it) }.awaitScreen<SharingFragment>()
        assertTrue(idleUntil { sharing.itemAdapter.adapterItemCount == 3 })
        assertEquals(listOf("Poems", "Saga"), groups(sharing.itemAdapter.adapterItems))
    }

    /** From the book's steps screen: an export (its ad watched) to the folder picked before writes the book's file there and shows it; the screen's progress goes. A folder that takes no file is asked for again. */
    @Test
    fun anExportToTheFolderPickedBeforeIsWritten() {
        val folder = Robolectric.buildContentProvider(BookExportTest.Folder::class.java).create(ProviderInfo().apply {
            authority = "books.folder"; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        }).get()
        // Known as a documents provider (the export's dialog then names no path: Robolectric can't query one).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = "books.folder" } })
        val (activity, library) = startInLibrary(backend, "Dune")
        activity.contentResolver.takePersistableUriPermission(DocumentsContract.buildTreeDocumentUri("books.folder", "root"), Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        (library.itemAdapter.adapterItems.single() as BookCoverItem).let { it.callback!!(it.book) }
        val book = activity.awaitScreen<BookFragment>()
        assertTrue(idleUntil { (book.childFragmentManager.findFragmentByTag(BookTab.STEPS.toString()) as StepsFragment?)?.optionsMenu != null })
        val steps = book.childFragmentManager.findFragmentByTag(BookTab.STEPS.toString()) as StepsFragment
        steps.optionsMenu!!.menu.performIdentifierAction(R.id.actionExportBook, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonShare) != null })
        assertTrue(folder.dir.list()!!.single().startsWith("Dune_"))
        // Once its least showing time is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(steps.binding.progressView.isVisible)

        // The folder's grant now leads nowhere (its app gone): the export asks for a folder again.
        activity.contentResolver.releasePersistableUriPermission(DocumentsContract.buildTreeDocumentUri("books.folder", "root"), Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.contentResolver.takePersistableUriPermission(DocumentsContract.buildTreeDocumentUri("gone.folder", "root"), Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        steps.optionsMenu!!.menu.performIdentifierAction(R.id.actionExportBook, 0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        assertTrue(idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun sharedFileBecomesAFileNote() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        File(app.filesDir, "plan.txt").writeText("Plan")
        // Shared as another app's provider names it: a number in the uri, the file's name in its display name.
        Robolectric.setupContentProvider(SharedFiles::class.java, "shared.files")
        val shared = Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://shared.files/document/42"))
        // Android hands the share to the activity whose filter takes it (the manifest's).
        assertEquals(AppActivity::class.java.name, app.packageManager.resolveActivity(Intent(shared).setPackage(app.packageName), 0)?.activityInfo?.name)
        val activity = startSignedIn(backend, "Draft", intent = shared)
        // The storage grant (DialogResultCallback 14) hands the copied file on half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sharing = activity.awaitScreen<SharingFragment>()
        assertTrue(idleUntil { sharing.itemAdapter.adapterItemCount == 1 })

        (sharing.itemAdapter.adapterItems.single() as BookItem).let { it.action(it.book) }
        assertTrue(idleUntil { box<NoteEntity>().count() == 1L })
        val note = box<NoteEntity>().all.single()
        assertEquals(MediaType.FILE.id to "plan.txt", note.typeId to note.fileName)
    }
}
