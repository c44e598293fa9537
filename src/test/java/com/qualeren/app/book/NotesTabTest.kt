package com.qualeren.app.book

import app.files.BookTab
import app.ui.adapter.NoteItem
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.forgetFileProviderFolders
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.notes.tags.NoteTagsFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.camera.CameraFragment
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment
import com.qualeren.data.storage.entity.NoteEntity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.binding.SearchTabBinding
import app.ui.base.BaseItem
import com.qualeren.app.library.awaitScreen
import com.qualeren.app.library.box
import com.qualeren.app.library.startInLibrary
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.enums.MediaType
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import app.sync.NoteSync
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 13 from AppActivity: a note typed on the book's notes tab and sent is stored with the book and listed, a picked file opens in a viewer, and the note's tag, picked on the tags screen, filters the notes; attach offers the files, the gallery and the camera: a picked file, a picked image and a confirmed picture become notes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NotesTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aSentNoteIsStoredAndListed() {
        val (activity, tab) = openBookTab(backend, "notes@example.org", BookTab.NOTES)
        val notes = tab as NotesFragment
        idleUntil { notes.binding.sendButton.hasOnClickListeners() }
        val uploads = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("ENTITIES_UPLOADER_WORKER").get().map { it.id }.toSet() }
        val queuedBefore = uploads()
        notes.binding.noteInput.setText("Buy ink #todo")
        notes.binding.sendButton.performClick()
        val box = GlobalContext.get().get<BoxStore>().boxFor(NoteEntity::class.java)
        idleUntil { box.all.isNotEmpty() }
        assertEquals(listOf("Buy ink #todo"), box.all.map { it.text })
        // The sent note queues the upload of changed entities (App's ScrollEvent), as the editors' saves do.
        idleUntil { (uploads() - queuedBefore).isNotEmpty() }
        assertTrue((uploads() - queuedBefore).isNotEmpty())
        idleUntil { notes.itemAdapter.adapterItems.any { it is NoteItem } }
        assertEquals(listOf("Buy ink #todo"), notes.itemAdapter.adapterItems.filterIsInstance<NoteItem>().map { it.note.text })

        // A long press selects the note (the toolbar counts it); the toolbar's cancel leaves the selection.
        val row = notes.itemAdapter.adapterItems.indexOfFirst { it is NoteItem }
        idleUntil { notes.binding.notesList.findViewHolderForAdapterPosition(row) != null }
        val title = notes.binding.toolbar.headerView.text.toString()
        notes.binding.notesList.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        assertEquals("1", notes.binding.toolbar.headerView.text.toString())
        notes.binding.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { notes.binding.toolbar.headerView.text.toString() == title })
        assertFalse(notes.presenter.selectionMode)
        // A note sent later is listed first: at the bottom, by the input (the list is laid out reversed).
        notes.binding.noteInput.setText("Call Ann")
        notes.binding.sendButton.performClick()
        assertTrue(idleUntil { notes.itemAdapter.adapterItems.count { it is NoteItem } == 2 })
        assertEquals(listOf("Call Ann", "Buy ink #todo"), notes.itemAdapter.adapterItems.filterIsInstance<NoteItem>().map { it.note.text })

        // A picked file becomes a file note; tapped, it is opened in a viewer through the app's file provider.
        forgetFileProviderFolders()
        val file = java.io.File(notes.requireContext().filesDir, "plan.txt").apply { writeText("Act one") }
        notes.presenter.importFile(file.path, "plan.txt")
        idleUntil { notes.itemAdapter.adapterItems.any { it is NoteItem && it.note.type == MediaType.FILE } }
        val position = notes.itemAdapter.adapterItems.indexOfFirst { it is NoteItem && it.note.type == MediaType.FILE }
        idleUntil { notes.binding.notesList.findViewHolderForAdapterPosition(position) != null }
        notes.binding.notesList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "com.qualeren.app.file_provider", viewer.action to viewer.data!!.authority)
        // The picked file is flagged for upload: the sync's file step sends it, and the note keeps the server's copy.
        runBlocking { GlobalContext.get().get<NoteSync>().uploadNoteFiles() }
        assertNotNull(box.all.single { it.filePath == file.path }.fileUuid)

        // The tag filter opens the book's tags; the tag picked there filters the notes.
        notes.binding.toolbar.buttonToolbarRightSecond.performClick()
        idleUntil { StartTest.screen(activity) is NoteTagsFragment }
        val tags = StartTest.screen(activity) as NoteTagsFragment
        idleUntil { tags.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        tags.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { notes.presenter.selectedTag != null }
        assertEquals("todo", notes.presenter.selectedTag!!.name)

        // Attach offers the camera, the gallery and the files (AttachMenuTask's sheet): a file picked
        // from it (the picker's answer comes back to the activity) becomes the book's file note.
        val sheetRow = { row: Int -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.recyclerViewDialog)?.findViewHolderForAdapterPosition(row)?.itemView }
        notes.binding.addNoteButton.performClick()
        assertTrue(idleUntil { sheetRow(2) != null })
        sheetRow(2)!!.performClick()
        val outline = java.io.File(activity.filesDir, "outline.txt").apply { writeText("Act two") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(outline)))
        assertTrue(idleUntil { box.all.any { it.typeId == MediaType.FILE.id && it.fileName == "outline.txt" } })
        // Its gallery row: a picked PNG becomes the book's image note, listed once back clears the tag filter.
        notes.binding.addNoteButton.performClick()
        assertTrue(idleUntil { sheetRow(1) != null })
        sheetRow(1)!!.performClick()
        val sketch = java.io.File(activity.filesDir, "sketch.png").apply { outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sketch)))
        assertTrue(idleUntil { box.all.any { it.typeId == MediaType.IMAGE.id && it.fileName == "sketch.png" } })
        notes.onRefresh()
        assertTrue(idleUntil { notes.itemAdapter.adapterItems.any { it is NoteItem && it.note.type == MediaType.IMAGE && it.note.attachment?.fileName == "sketch.png" } })

        // Its camera row opens the camera flow; a picture it hands on (from a file: no camera device
        // here) is confirmed on ConfirmMediaFragment and becomes the book's note.
        notes.binding.addNoteButton.performClick()
        assertTrue(idleUntil { sheetRow(0) != null })
        sheetRow(0)!!.performClick()
        idleUntil { StartTest.screen(activity) is CameraFragment }
        val picture = java.io.File(activity.filesDir, "picture_1.jpg").apply { writeBytes(byteArrayOf(1)) }
        // Flash on, then the other camera: back from the confirm screen (its drop), the flash still shows on.
        val camera = StartTest.screen(activity) as CameraFragment
        camera.binding.flashButton.performClick()
        camera.binding.facingButton.performClick()
        camera.presenter.attachMedia(listOf(picture), null)
        idleUntil { StartTest.screen(activity) is ConfirmMediaFragment }
        (StartTest.screen(activity) as ConfirmMediaFragment).binding.buttonBack.performClick()
        idleUntil { camera.view != null }
        assertEquals(R.drawable.ic_flash_enabled, shadowOf(camera.binding.flashButton.drawable).createdFromResId)
        picture.writeBytes(byteArrayOf(1))
        camera.presenter.attachMedia(listOf(picture), null)
        idleUntil { StartTest.screen(activity) is ConfirmMediaFragment }
        (StartTest.screen(activity) as ConfirmMediaFragment).binding.buttonConfirm.performClick()
        idleUntil { box.all.any { it.fileUrl == picture.path } }
        assertEquals(1, box.all.count { it.fileUrl == picture.path })
        // The picture is the note's attachment (an image note, stored at its path), as a tap reads it.
        assertEquals(MediaType.IMAGE.id to picture.path, box.all.single { it.fileUrl == picture.path }.let { it.typeId to it.filePath })
    }

    // From the search (job 16): a note found opens the book's notes, its list scrolled to that note
    // (the oldest, at the far end of the list from where it opens); before, it opened on the newest.
    @Test
    fun aNoteFoundByTheSearchIsShownInTheList() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        val tale = box<BookEntity>().all.single()
        (1..30).forEach { box<NoteEntity>().put(NoteEntity(text = if (it == 1) "Frost at dawn" else "Note $it", createTimestamp = 1_700_000_000_000L + it, bookUuid = tale.uuid).apply { book.target = tale }) }
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        val search = activity.awaitScreen<SearchFragment>()
        assertTrue(idleUntil { search.itemAdapter.adapterItems.isNotEmpty() })
        search.binding.editTextSearch.setText("frost")
        search.binding.viewPagerLists.setCurrentItem(5, false)
        val found = {
            val pages = (StartTest.screen(activity) as? SearchFragment)?.binding?.viewPagerLists?.getChildAt(0) as RecyclerView?
            ((pages?.findViewHolderForAdapterPosition(5) as BaseItem.ViewHolder<*>?)?.binding as SearchTabBinding?)?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertTrue(idleUntil { found() != null })
        found()!!.performClick()
        val book = activity.awaitScreen<BookFragment>()
        val notes = { book.childFragmentManager.findFragmentByTag(BookTab.NOTES.toString()) as NotesFragment? }
        assertTrue(idleUntil { notes()?.itemAdapter?.adapterItems?.count { it is NoteItem } == 30 })
        val frost = notes()!!.itemAdapter.adapterItems.indexOfFirst { it is NoteItem && it.note.text == "Frost at dawn" }
        assertTrue(idleUntil { notes()!!.binding.notesList.findViewHolderForAdapterPosition(frost) != null })
    }
}
