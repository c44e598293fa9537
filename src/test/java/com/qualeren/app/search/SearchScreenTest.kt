/*
 * Exercises the search screen, opened by the library's second right toolbar button; startInLibrary
 * gives an activity and a library holding one book, "Winter Tale". The tests use the pager's pages
 * as 0 combined, 1 books, 2 summaries, 3 characters, 4 scenes and 5 notes, and each page's
 * SearchTabItem carries its query and results. A query is typed, pages are switched with
 * setCurrentItem, the first result row is clicked and the opened screens are followed. The last
 * tests change scenes or notes inside the book found and check that the results follow on return.
 */
package com.qualeren.app.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchTabBinding
import app.files.BookTab
import app.search.SearchErrorHandler
import app.ui.adapter.NoteItem
import app.ui.adapter.SearchTabItem
import app.ui.base.BaseItem
import app.scenes.SceneFragment
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.library.awaitScreen
import com.qualeren.app.library.box
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.app.library.startInLibrary
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.domain.model.Book
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 16, from the start: the library's search button opens the search; what is typed is searched in every tab, the page shown picks the tab searched, and a book found opens, a summary found on its summary tab, showing that summary; a character or scene found opens its editor (ActionCallback 0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchScreenTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun typedQueryFillsTheShownTabs() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        // A second book whose name lacks "winter" but whose summary2 holds it, so it can be found
        // only through its summary.
        runBlocking { BookUseCase(GlobalContext.get().get()).fetchResultWith(Book.NEW.copy(name = "Summer", summary2 = "A long winter")) }
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        val fragment = activity.awaitScreen<SearchFragment>()
        assertTrue(idleUntil { fragment.itemAdapter.adapterItems.isNotEmpty() })
        // Captured once: later waits read these same items' query and results, so the screen
        // updates the items in place.
        val tabs = fragment.itemAdapter.adapterItems.filterIsInstance<SearchTabItem>()

        // Typing waits for a pause, then the combined tab lists the books by name and by summary.
        fragment.binding.editTextSearch.setText("wINter")
        // The query's mixed case still matches both books.
        assertTrue(idleUntil { tabs[0].results.isNotEmpty() })
        // Combined page: "Winter Tale" matched by name, then "Summer" matched by summary.
        assertEquals(listOf("Winter Tale", "Summer"), tabs[0].results.map { it.book?.name })
        // The books page searches the books alone.
        fragment.binding.viewPagerLists.setCurrentItem(1, false)
        // The books page's query is waited for after the page is made current before its results
        // are checked.
        assertTrue(idleUntil { tabs[1].query == "wINter" })
        // "Summer" is absent here because its name does not match.
        assertEquals(listOf("Winter Tale"), tabs[1].results.map { it.book?.name })
        // The book found opens the book; back, a summary found opens the book on its summary tab.
        fun found(tab: Int): View? {
            // ViewPager2's first child is its inner RecyclerView, whose holder at the page index
            // carries that page's SearchTabBinding; the search is looked up afresh, so this yields
            // null while another screen is shown or a row is not yet bound.
            val pages = (StartTest.screen(activity) as? SearchFragment)?.binding?.viewPagerLists?.getChildAt(0) as RecyclerView?
            return ((pages?.findViewHolderForAdapterPosition(tab) as BaseItem.ViewHolder<*>?)?.binding as SearchTabBinding?)?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertTrue(idleUntil { found(1) != null })
        // The only book row opens BookFragment; back returns to the search.
        found(1)!!.performClick()
        activity.awaitScreen<BookFragment>()
        activity.onBackPressed()
        // Page 2 lists summaries: its first row is "Summer", matched on summary2.
        activity.awaitScreen<SearchFragment>().binding.viewPagerLists.setCurrentItem(2, false)
        assertTrue(idleUntil { found(2) != null })
        found(2)!!.performClick()
        // The book opens on its SUMMARY tab.
        assertTrue(idleUntil { (StartTest.screen(activity) as? BookFragment)?.presenter?.currentStep == BookTab.SUMMARY })
        // It shows the summary found (the second), not the first.
        val summary = { (StartTest.screen(activity) as? BookFragment)?.childFragmentManager?.findFragmentByTag(BookTab.SUMMARY.toString()) as SummaryFragment? }
        assertTrue(idleUntil { summary()?.view != null && summary()!!.binding.summaryText.text.toString() == "A long winter" })
        // Tab position 1 is the second summary, the one holding "A long winter".
        assertEquals(1, summary()!!.binding.tabLayout.selectedTabPosition)
    }

    @Test
    fun characterAndSceneFoundOpenTheirEditors() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        // The book startInLibrary made; the character and scene below are linked to it both by
        // uuid and by relation.
        val tale = box<BookEntity>().all.single()
        box<CharacterEntity>().put(CharacterEntity(name = "Winterbottom", bookUuid = tale.uuid).apply { book.target = tale })
        // The scene gets a lowercase searchName along with its name.
        box<SceneEntity>().put(SceneEntity(name = "Winter night", searchName = "winter night", bookUuid = tale.uuid).apply { book.target = tale })
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        val fragment = activity.awaitScreen<SearchFragment>()
        assertTrue(idleUntil { fragment.itemAdapter.adapterItems.isNotEmpty() })
        fragment.binding.editTextSearch.setText("winter")
        fun found(tab: Int): View? {
            val pages = (StartTest.screen(activity) as? SearchFragment)?.binding?.viewPagerLists?.getChildAt(0) as RecyclerView?
            return ((pages?.findViewHolderForAdapterPosition(tab) as BaseItem.ViewHolder<*>?)?.binding as SearchTabBinding?)?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
        }
        // The characters page: the character found opens its editor; back, the scenes page's scene opens the scene editor.
        fragment.binding.viewPagerLists.setCurrentItem(3, false)
        assertTrue(idleUntil { found(3) != null })
        found(3)!!.performClick()
        // The editor's presenter holds the character that was found.
        assertEquals("Winterbottom", activity.awaitScreen<EditCharacterFragment>().presenter.character.name)
        activity.onBackPressed()
        // Page 4 lists the scenes; its row opens EditSceneFragment, which awaitScreen waits for.
        activity.awaitScreen<SearchFragment>().binding.viewPagerLists.setCurrentItem(4, false)
        assertTrue(idleUntil { found(4) != null })
        found(4)!!.performClick()
        activity.awaitScreen<EditSceneFragment>()
    }

    // Each page shows its own empty state: the characters page, the character found, hides it; the
    // notes page, nothing found, says so.
    @Test
    fun eachPageShowsItsOwnEmptyState() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        val tale = box<BookEntity>().all.single()
        box<CharacterEntity>().put(CharacterEntity(name = "Winterbottom", bookUuid = tale.uuid).apply { book.target = tale })
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        val fragment = activity.awaitScreen<SearchFragment>()
        assertTrue(idleUntil { fragment.itemAdapter.adapterItems.isNotEmpty() })
        val tabs = fragment.itemAdapter.adapterItems.filterIsInstance<SearchTabItem>()
        fragment.binding.editTextSearch.setText("winter")
        // Reads this fragment's pager directly; null until the page's holder is bound.
        fun page(tab: Int) = ((fragment.binding.viewPagerLists.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(tab) as BaseItem.ViewHolder<*>?)?.binding as SearchTabBinding?
        fragment.binding.viewPagerLists.setCurrentItem(3, false)
        assertTrue(idleUntil { page(3)?.recyclerView?.findViewHolderForAdapterPosition(0) != null })
        // A result is bound on the characters page, so its empty layout is gone.
        assertEquals(View.GONE, page(3)!!.zeroLayout.visibility)
        fragment.binding.viewPagerLists.setCurrentItem(5, false)
        // No notes exist; the wait first makes sure the notes page has taken the query, so its
        // empty state belongs to this search.
        assertTrue(idleUntil { tabs[5].query == "winter" })
        assertTrue(idleUntil { page(5)?.zeroMessage?.text?.toString() == activity.getString(R.string.search_no_results) })
        assertEquals(View.VISIBLE, page(5)!!.zeroLayout.visibility)
    }

    // A failed search leaves no progress shown (SearchErrorHandler hides it before the error).
    @Test
    fun aFailedSearchHidesTheProgress() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        val fragment = activity.awaitScreen<SearchFragment>()
        assertTrue(idleUntil { fragment.itemAdapter.adapterItems.isNotEmpty() })
        // The handler is called directly with the presenter and a failure, with no search run;
        // runBlocking completes it on the test thread.
        runBlocking { SearchErrorHandler(fragment.presenter, 0)(Exception("No connection")) }
        // Checked without idling, so the progress is hidden within the handler call itself.
        assertEquals(View.GONE, fragment.binding.progressView.visibility)
    }

    // A scene deleted in its book's scenes list (the book found, opened from the search) leaves the scenes found
    // on return (the delete posts the scene events the search reloads its scenes on).
    @Test
    fun aSceneDeletedInItsBookLeavesTheScenesFound() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        val tale = box<BookEntity>().all.single()
        box<SceneEntity>().put(SceneEntity(name = "Winter night", searchName = "winter night", bookUuid = tale.uuid).apply { book.target = tale })
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        activity.awaitScreen<SearchFragment>().binding.editTextSearch.setText("winter")
        fun found(tab: Int): View? {
            val pages = (StartTest.screen(activity) as? SearchFragment)?.binding?.viewPagerLists?.getChildAt(0) as RecyclerView?
            return ((pages?.findViewHolderForAdapterPosition(tab) as BaseItem.ViewHolder<*>?)?.binding as SearchTabBinding?)?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
        }
        // The scenes page is shown first, so the scene is in its results before the book is
        // changed.
        activity.awaitScreen<SearchFragment>().binding.viewPagerLists.setCurrentItem(4, false)
        assertTrue(idleUntil { found(4) != null })
        // Then the books page, whose only row opens the book.
        activity.awaitScreen<SearchFragment>().binding.viewPagerLists.setCurrentItem(1, false)
        assertTrue(idleUntil { found(1) != null })
        found(1)!!.performClick()
        val book = activity.awaitScreen<BookFragment>()
        // Shows the book's scenes tab, a child fragment tagged with BookTab.SCENES's string.
        book.showDialog(BookTab.SCENES)
        val scenes = { book.childFragmentManager.findFragmentByTag(BookTab.SCENES.toString()) as SceneFragment? }
        assertTrue(idleUntil { scenes()?.scenesComponent?.state?.value?.scenes?.size == 1 })
        // The delete asks first; buttonDialogAction2 confirms it.
        scenes()!!.scenesComponent.onDeleteScene(scenes()!!.scenesComponent.state.value.scenes.single())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        // The scene stays in the box, marked deleted.
        assertTrue(idleUntil { box<SceneEntity>().all.single().isDeleted })
        // Back goes to the book's steps tab, then to the search.
        activity.onBackPressed()
        // The first back lands on the book's STEPS tab, not on the search.
        assertTrue(idleUntil { book.presenter.currentStep == BookTab.STEPS })
        activity.onBackPressed()
        // Re-reads the scenes page's results from the current search screen on each call; the
        // failure message prints them.
        val shown = { activity.awaitScreen<SearchFragment>().itemAdapter.adapterItems.filterIsInstance<SearchTabItem>()[4].results }
        assertTrue("${shown()}", idleUntil { shown().isEmpty() })
    }

    // A note sent on the notes tab of the book found is found on return, and gone once deleted there (the
    // notes' save and delete post the note events the search reloads its notes on).
    @Test
    fun aNoteWrittenOrDeletedInItsBookChangesTheNotesFound() {
        val (activity, library) = startInLibrary(backend, "Winter Tale")
        library.binding.toolbar.buttonToolbarRightSecond.performClick()
        activity.awaitScreen<SearchFragment>().binding.editTextSearch.setText("winter")
        activity.awaitScreen<SearchFragment>().binding.viewPagerLists.setCurrentItem(1, false)
        // First row of page 1, the only book; null while the search is not the shown screen.
        val found = { (((StartTest.screen(activity) as? SearchFragment)?.binding?.viewPagerLists?.getChildAt(0) as RecyclerView?)
            ?.findViewHolderForAdapterPosition(1) as BaseItem.ViewHolder<*>?)?.binding.let { it as SearchTabBinding? }?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }
        // Results of page 5, the notes.
        val shown = { activity.awaitScreen<SearchFragment>().itemAdapter.adapterItems.filterIsInstance<SearchTabItem>()[5].results }
        // Opens the found book's notes tab, runs change on it, then backs out to the search.
        fun inNotes(change: (NotesFragment) -> Unit) {
            assertTrue(idleUntil { found() != null })
            found()!!.performClick()
            val book = activity.awaitScreen<BookFragment>()
            book.showDialog(BookTab.NOTES)
            val notes = { book.childFragmentManager.findFragmentByTag(BookTab.NOTES.toString()) as NotesFragment? }
            // Also waits for the send button's listener, since a click on a button without one
            // does nothing.
            assertTrue(idleUntil { notes()?.isResumed == true && notes()!!.binding.sendButton.hasOnClickListeners() })
            change(notes()!!)
            // The notes' back leaves the book.
            activity.onBackPressed()
        }
        // "Winter frost" contains the query, so once stored it is the one note for the search.
        inNotes { it.binding.noteInput.setText("Winter frost"); it.binding.sendButton.performClick(); assertTrue(idleUntil { box<NoteEntity>().count() == 1L }) }
        // The notes page picks up the saved note on return.
        assertTrue("${shown()}", idleUntil { shown().size == 1 })
        inNotes { notes ->
            val row = notes.itemAdapter.adapterItems.indexOfFirst { it is NoteItem }
            assertTrue(idleUntil { notes.binding.notesList.findViewHolderForAdapterPosition(row) != null })
            // A long click selects the note; the toolbar's right button then asks to delete it and
            // buttonDialogAction2 confirms.
            notes.binding.notesList.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            notes.binding.toolbar.buttonToolbarRight.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
            // The note stays in the box, marked deleted.
            assertTrue(idleUntil { box<NoteEntity>().all.single().isDeleted })
        }
        // The deleted note leaves the notes page empty.
        assertTrue("${shown()}", idleUntil { shown().isEmpty() })
    }
}
