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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 7, from the start: the new book's cover menu opens the colour screen (its back arrow goes back to the editor); the colour picked there (a half-typed one ignored) is the stored book's. */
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
}
