package com.qualeren.app.library

import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment
import com.qualeren.data.storage.entity.BookEntity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.ItemTouchHelper
import app.event.NoteEvent
import app.ui.adapter.BookCoverItem
import com.qualeren.app.ui.fragment.library.LibraryFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 7, from the start: the new book's cover menu opens the colour screen (its back arrow goes back to the editor); the colour picked there (a half-typed one ignored) is the stored book's; a cropped cover is stored, a removed one stays removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CoverAndColourTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun thePickedCoverColourIsStored() {
        val (activity, library) = startInLibrary(backend)
        library.binding.firstFabOption.performClick()
        val editor = activity.awaitScreen<EditBookFragment>()
        val menu = EditBookFragment::class.java.getDeclaredField("menuPopup").apply { isAccessible = true }.get(editor) as PopupWindow
        menu.contentView!!.findViewById<View>(R.id.actionCoverColor)!!.performClick()
        // The colour screen's back arrow leads back to the editor, which opens it again.
        activity.awaitScreen<EditBookColorFragment>().binding.toolbar.buttonToolbarLeft.performClick()
        activity.awaitScreen<EditBookFragment>().binding.nameInput.setText("Dune")
        menu.contentView!!.findViewById<View>(R.id.actionCoverColor)!!.performClick()

        val colour = activity.awaitScreen<EditBookColorFragment>()
        colour.binding.editTextColorRGB.setText("11223")
        colour.binding.editTextColorRGB.setText("112233")
        colour.binding.buttonSave.performClick()
        val back = activity.awaitScreen<EditBookFragment>()
        back.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.any { it.name == "Dune" } })
        assertEquals("112233", box<BookEntity>().all.single().coverColor)
    }

    /** The crop screen's result (its NoteEvent: CropImageView can't run here) becomes the stored cover, flagged for upload; the menu's delete drops the server's copy too, which the next full update would download again (BookSyncManager.downloadMissingCovers). */
    @Test
    fun aCroppedCoverIsStoredAndARemovedOneStaysRemoved() {
        val (activity, library) = startInLibrary(backend, "Dune")
        box<BookEntity>().put(box<BookEntity>().all.single().apply { coverPath = "/gone/old.jpg"; coverUrl = "https://covers.example.org/old.jpg"; coverUuid = "old" })
        assertTrue(idleUntil { (library.itemAdapter.adapterItems.single() as BookCoverItem).book.coverUrl != null })
        // A long press dropped where it began opens the book's editor.
        fun openEditor(): EditBookFragment {
            val shown = activity.awaitScreen<LibraryFragment>()
            val list = shown.binding.recyclerView
            assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
            val row = list.findViewHolderForAdapterPosition(0)!!
            shown.touchCallback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG)
            shown.touchCallback.clearView(list, row)
            return activity.awaitScreen<EditBookFragment>()
        }
        val cropped = File.createTempFile("cover", ".jpg").path
        val first = openEditor()
        first.presenter.eventBus.post(NoteEvent(cropped, "cover.jpg"))
        assertTrue(idleUntil { first.presenter.book.cover?.filePath == cropped })
        first.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.single().coverPath == cropped })
        assertTrue(box<BookEntity>().all.single().coverNeedUpload)

        val editor = openEditor()
        val menu = EditBookFragment::class.java.getDeclaredField("menuPopup").apply { isAccessible = true }.get(editor) as PopupWindow
        menu.contentView!!.findViewById<View>(R.id.actionDeleteImage)!!.performClick()
        editor.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.single().coverPath == null })
        assertEquals(null, box<BookEntity>().all.single().coverUrl)
    }
}
