package com.qualeren.app.library

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.BookCoverItem
import app.ui.adapter.BookGroupItem
import app.gateway.UserGateway
import app.messages.SystemMessenger
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.LibraryAppearanceType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: a signed-in user's start opens the library flow and its list; its cards name the user as author; a book dropped under a group is stored in it; the group's header renames it; a book made in the editor is stored and listed, and renamed in its editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryFlowTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aSignedInStartListsTheBooksAndANewBookIsStored() {
        val koin = GlobalContext.get()
        val saga = runBlocking {
            backend.signIn("reader@example.org")
            koin.get<UserGateway>().updateUserName("Ann Reader")
            val saga = (koin.get<BookGroupUseCase>().fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id))
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "Draft"))
            saga
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFlowFragment>().single()
        idleUntil { flow.booksCount == 2 && flow.groupsCount == 1 }
        assertEquals(2 to 1, flow.booksCount to flow.groupsCount)
        // The book outside groups, then the group's header (folded: its book is not listed).
        val library = StartTest.screen(activity) as LibraryFragment
        idleUntil { library.itemAdapter.adapterItems.size == 2 }
        val rows = library.itemAdapter.adapterItems
        assertEquals("Draft", (rows[0] as BookCoverItem).book.name)
        // A card names the user as its author, as the editor's cover does.
        assertEquals("Ann Reader", (rows[0] as BookCoverItem).name)
        assertEquals("Saga", (rows[1] as BookGroupItem).bookGroup.name)
        // The book dragged below the group's header and dropped is stored in the group.
        val list = library.binding.recyclerView
        val draft = list.findViewHolderForAdapterPosition(0)!!
        library.touchCallback.onSelectedChanged(draft, ItemTouchHelper.ACTION_STATE_DRAG)
        library.touchCallback.onMove(list, draft, list.findViewHolderForAdapterPosition(1)!!)
        library.touchCallback.clearView(list, draft)
        assertTrue(idleUntil { box<BookEntity>().all.single { it.name == "Draft" }.group.targetId == saga.id })
        // A long press dropped where it began on the group's header opens the rename dialog; its Save stores the name.
        assertTrue(idleUntil { library.itemAdapter.adapterItems.size == 1 && list.findViewHolderForAdapterPosition(0) != null })
        val header = list.findViewHolderForAdapterPosition(0)!!
        library.touchCallback.onSelectedChanged(header, ItemTouchHelper.ACTION_STATE_DRAG)
        library.touchCallback.clearView(list, header)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val rename = ShadowDialog.getLatestDialog()!!
        // The rename field takes typing (an input type the keyboard writes in).
        assertTrue(rename.findViewById<EditText>(R.id.editTextDialogInput)!!.onCheckIsTextEditor())
        rename.findViewById<EditText>(R.id.editTextDialogInput)!!.setText("Epic")
        rename.findViewById<View>(R.id.buttonDialogAction1)!!.performClick()
        assertTrue(idleUntil { box<GroupEntity>().all.single().name == "Epic" })
        // The header tapped unfolds the group (SwitchClickListener 9: its books listed, stored unfolded); tapped again, folds it.
        fun tapHeader() = assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null }).also { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick() }
        tapHeader()
        assertTrue(idleUntil { library.itemAdapter.adapterItems.size == 3 && box<GroupEntity>().all.single().expanded })
        tapHeader()
        assertTrue(idleUntil { library.itemAdapter.adapterItems.size == 1 && !box<GroupEntity>().all.single().expanded })

        // The first FAB option opens the editor of a new book, whose cover shows the name as it is
        // typed; saved (as the back dialog's Yes does), the book is stored and listed.
        library.binding.firstFabOption.performClick()
        val editor = activity.awaitScreen<EditBookFragment>()
        // A name of spaces only is refused with its message.
        val messages = koin.get<SystemMessenger>().messages.openSubscription()
        editor.binding.nameInput.setText("   ")
        editor.presenter.saveBook()
        var refused: Int? = null
        idleUntil { messages.tryReceive().getOrNull()?.let { refused = it.textRes } != null }
        assertEquals(R.string.error_empty_title, refused)
        editor.binding.nameInput.setText("  Dune ")
        assertEquals("  Dune ", editor.binding.coverBlock.coverTitle.text.toString())
        editor.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.any { it.name == "Dune" } })
        val shown = activity.awaitScreen<LibraryFragment>()
        assertTrue(idleUntil { shown.itemAdapter.adapterItems.any { (it as? BookCoverItem)?.book?.name == "Dune" } })

        // A long press dropped where it began on the book opens its editor; the new name is stored.
        assertTrue(idleUntil { shown.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        val dune = shown.binding.recyclerView.findViewHolderForAdapterPosition(0)!!
        shown.touchCallback.onSelectedChanged(dune, ItemTouchHelper.ACTION_STATE_DRAG)
        shown.touchCallback.clearView(shown.binding.recyclerView, dune)
        val edit = activity.awaitScreen<EditBookFragment>()
        edit.binding.nameInput.setText("Dune II")
        edit.presenter.saveBook()
        assertTrue(idleUntil { box<BookEntity>().all.map { it.name }.sorted() == listOf("Draft", "Dune II", "One") })
    }

    // An empty library's notice, hidden as a book is listed and shown again while it still fades
    // out (the book gone at once), stays shown.
    @Test
    fun theEmptyLibrarysNoticeStaysWhenTheOnlyBookGoesAtOnce() {
        val (_, library) = startInLibrary(backend)
        val notice = library.binding.emptyLayout
        assertTrue(idleUntil { notice.visibility == View.VISIBLE })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        library.showBooks(emptyList(), listOf(Book.NEW.copy(name = "Draft")), LibraryAppearanceType.CARDS, "")
        library.showBooks(emptyList(), emptyList(), LibraryAppearanceType.CARDS, "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, notice.visibility)
    }
}
