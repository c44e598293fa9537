package com.qualeren.app.library

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.BookCoverItem
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.data.storage.entity.BookEntity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/** Job 5, from the start: a book deleted in its editor (the delete button, then the timer dialog) is marked deleted and leaves the library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookDeleteTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aBookDeletedInItsEditorLeavesTheLibrary() {
        val (activity, library) = startInLibrary(backend, "Draft", "Keep")
        val list = library.binding.recyclerView
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        val gone = (library.itemAdapter.adapterItems[0] as BookCoverItem).book
        // A long press dropped where it began opens the book's editor; its delete button's timer dialog ends in the delete.
        val row = list.findViewHolderForAdapterPosition(0)!!
        library.touchCallback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG)
        library.touchCallback.clearView(list, row)
        activity.awaitScreen<EditBookFragment>().binding.toolbar.buttonToolbarRightSecond.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(idleUntil { box<BookEntity>().get(gone.id).isDeleted })
        val shown = activity.awaitScreen<LibraryFragment>()
        assertTrue(idleUntil { shown.itemAdapter.adapterItems.map { (it as BookCoverItem).book.id } == listOf(box<BookEntity>().all.single { !it.isDeleted }.id) })
    }

    // The list's book rows (LibraryEdgeHandler): swiped to the right-hand action a book is deleted
    // once the dialog asks; swiped open on its left the book opens on its scenes tab.
    @Test
    fun aBookRowSwipedOpenOnEitherSide() {
        val (activity, library) = startInLibrary(backend, "Draft", "Keep")
        library.binding.toolbar.buttonToolbarRightThird.performClick()
        val list = library.binding.recyclerView
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.textViewName)?.text == name }?.findViewById<SwipeLayout>(R.id.swipeLayout)
        assertTrue(idleUntil { row("Draft") != null && row("Keep") != null })
        row("Draft")!!.let { it.onSwipeListener.onSwipeClampReached(it, false) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { box<BookEntity>().all.none { it.name == "Draft" && !it.isDeleted } })
        row("Keep")!!.let { it.onSwipeListener.onSwipeClampReached(it, true) }
        val book = activity.awaitScreen<BookFragment>()
        assertEquals(box<BookEntity>().all.single { it.name == "Keep" }.id, book.presenter.bookId)
        assertTrue(idleUntil { book.childFragmentManager.findFragmentByTag("SCENES")?.isResumed == true })
    }
}
