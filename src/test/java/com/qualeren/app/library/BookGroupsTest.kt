package com.qualeren.app.library

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.BookCoverItem
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.Book
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import app.ui.adapter.FeatureTypeItem
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.BackendServerRule
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.domain.model.BookGroup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/** Job 6, from the start: the new book's editor opens the groups screen, whose add button stores a group under the name typed and lists it; its row tapped renames it; its row swiped away deletes it (a book's editor open behind it then no longer holds the deleted group); its back arrow leads back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookGroupsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aGroupIsAddedAndListed() {
        val (activity, library) = startInLibrary(backend)
        library.binding.firstFabOption.performClick()
        // The book editor's group sheet: its edit button (EditBookFragment's editGroups) opens the groups screen.
        activity.awaitScreen<EditBookFragment>().presenter.openBookGroups()
        val groups = activity.awaitScreen<ManageGroupsFragment>()

        // The add button asks for the name (DialogResultCallback 16): a blank one stores no group; each named one is stored trimmed and listed.
        fun add(name: String) {
            groups.binding.addButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()!!
            dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(name)
            dialog.findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
        }
        add("  ")
        add(" Saga ")
        assertTrue(idleUntil { box<GroupEntity>().all.map { it.name } == listOf("Saga") && groups.itemAdapter.adapterItemCount == 1 })
        add("Poems")
        assertTrue(idleUntil { box<GroupEntity>().all.map { it.name }.sorted() == listOf("Poems", "Saga") && groups.itemAdapter.adapterItemCount == 2 })
        assertTrue(idleUntil { groups.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        // The row tapped opens the rename dialog (SwitchClickListener 18); its Save stores the name.
        groups.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        val rename = ShadowDialog.getLatestDialog()!!
        rename.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(" Epic ")
        rename.findViewById<View>(R.id.buttonDialogAction1)!!.performClick()
        assertTrue(idleUntil { box<GroupEntity>().all.map { it.name }.sorted() == listOf("Epic", "Saga") && (groups.itemAdapter.adapterItems.first() as FeatureTypeItem).model.let { it is BookGroup && it.name == "Epic" } })
        assertTrue(idleUntil { groups.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        val row = groups.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        row.onSwipeListener.onSwipeClampReached(row, false)
        assertTrue(idleUntil { box<GroupEntity>().all.filter { !it.isDeleted }.map { it.name } == listOf("Saga") && groups.itemAdapter.adapterItemCount == 1 })
        // The back arrow leads back to the editor.
        groups.binding.toolbar.buttonToolbarLeft.performClick()
        activity.awaitScreen<EditBookFragment>()
    }

    /** The group of a book open in its editor, deleted on the groups screen opened from there: the book saved after it stays in the library, out of any group. */
    @Test
    fun aBookSavedAfterItsGroupWasDeletedStaysListed() {
        val (activity, library) = startInLibrary(backend)
        runBlocking {
            val saga = (GlobalContext.get().get<BookGroupUseCase>().fetchResultWith(BookGroup(name = "Saga", expanded = true)).data as BookGroupResult).group!!
            BookUseCase(GlobalContext.get().get()).fetchResultWith(Book.NEW.copy(name = "Dune", groupId = saga.id))
        }
        // The unfolded group's header, then its book: a long press dropped where it began opens the book's editor.
        val list = library.binding.recyclerView
        assertTrue(idleUntil { library.itemAdapter.adapterItems.size == 2 && list.findViewHolderForAdapterPosition(1) != null })
        val row = list.findViewHolderForAdapterPosition(1)!!
        library.touchCallback.onSelectedChanged(row, ItemTouchHelper.ACTION_STATE_DRAG)
        library.touchCallback.clearView(list, row)
        val editor = activity.awaitScreen<EditBookFragment>()
        editor.presenter.openBookGroups()
        val groups = activity.awaitScreen<ManageGroupsFragment>()
        // Its row swiped away: the group has a book, so the timer dialog ends in the delete.
        assertTrue(idleUntil { groups.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        val swipe = groups.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        swipe.onSwipeListener.onSwipeClampReached(swipe, false)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cancelTimerButton) != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(idleUntil { box<GroupEntity>().all.single().isDeleted })
        // The delete's end posts RetryEvent: the editor behind drops the deleted group (leaving before that end cancels the post with the screen's presenter).
        assertTrue(idleUntil { (editor.presenter.editedBook.groupId ?: 0L) == 0L })
        groups.binding.toolbar.buttonToolbarLeft.performClick()
        assertEquals(editor, activity.awaitScreen<EditBookFragment>())
        editor.binding.nameInput.setText("Dune II")
        editor.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.single().name == "Dune II" })
        assertEquals(0L, box<BookEntity>().all.single().group.targetId)
        val shown = activity.awaitScreen<LibraryFragment>()
        assertTrue(idleUntil { shown.itemAdapter.adapterItems.map { (it as? BookCoverItem)?.book?.name } == listOf("Dune II") })
    }
}
