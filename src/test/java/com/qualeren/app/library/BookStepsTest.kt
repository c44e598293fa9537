package com.qualeren.app.library

import android.view.View
import android.widget.EditText
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.Book
import org.robolectric.shadows.ShadowDialog
import androidx.core.view.isVisible
import app.files.BookTab
import app.ui.adapter.BookCoverItem
import app.ui.adapter.MultiTypeItem
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.enums.BookStepType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import steps.StepsEventListener

/** Jobs 15 and 14, from the start: a book opened from the library shows its steps; a step leads to its summary, which is written and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BookStepsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    private fun openBook(): Pair<AppActivity, BookFragment> {
        val (activity, library) = startInLibrary(backend, "Dune")
        (library.itemAdapter.adapterItems.single() as BookCoverItem).let { it.callback!!(it.book) }
        return activity to activity.awaitScreen()
    }

    private inline fun <reified T> BookFragment.tab(tab: BookTab) = childFragmentManager.findFragmentByTag(tab.toString()) as T?

    // Job 15: the book opens on its steps tab with the book's steps (a pull-to-refresh reloads
    // them and its spinner and the progress stop); swiping the short description step opens
    // the summary tab on its summary.
    @Test
    fun theBookOpensOnItsStepsAndAStepOpensItsTab() {
        val (_, book) = openBook()
        assertTrue(idleUntil { book.tab<StepsFragment>(BookTab.STEPS)?.isVisible == true })
        val steps = book.tab<StepsFragment>(BookTab.STEPS)!!
        assertTrue(idleUntil { steps.itemAdapter.adapterItemCount == BookStepType.values().size - 1 })
        assertEquals("Dune", steps.binding.toolbar.subHeaderView.text.toString())
        steps.binding.swipeRefresh.isRefreshing = true
        steps.presenter.loadData()
        assertTrue(idleUntil { !steps.binding.swipeRefresh.isRefreshing })
        assertTrue(idleUntil { !steps.binding.progressView.isVisible })

        val step = steps.itemAdapter.adapterItems.map { it as MultiTypeItem }.single { it.stepType == BookStepType.SHORT_DESCRIPTION }
        (step.descriptionListener as StepsEventListener).onClearStep(BookStepType.SHORT_DESCRIPTION)
        assertTrue(idleUntil { book.tab<SummaryFragment>(BookTab.SUMMARY)?.isVisible == true })
        assertEquals(BookTab.SUMMARY, book.presenter.currentStep)
        // It opens on the step's summary (the second); another one picked stays open when the book
        // is stored again (as a sync's change), before: the step's summary came back.
        val summary = book.tab<SummaryFragment>(BookTab.SUMMARY)!!
        val tabs = summary.binding.tabLayout
        assertTrue(idleUntil { summary.presenter.isSummaryLoaded && tabs.selectedTabPosition == 1 })
        tabs.selectTab(tabs.getTabAt(2))
        box<BookEntity>().put(box<BookEntity>().all.single().apply { name = "Dune Messiah" })
        assertTrue(idleUntil { summary.presenter.book?.name == "Dune Messiah" })
        assertEquals(2, tabs.selectedTabPosition)
    }

    // Job 14: on the summary tab (the tab bar's click) the user writes; leaving the tab stores it, and the tab
    // opened again goes on where it was.
    @Test
    fun theSummaryWrittenIsStored() {
        val (activity, book) = openBook()
        book.showDialog(BookTab.SUMMARY)
        assertTrue(idleUntil { book.tab<SummaryFragment>(BookTab.SUMMARY)?.isVisible == true })
        val summary = book.tab<SummaryFragment>(BookTab.SUMMARY)!!
        assertTrue(idleUntil { summary.presenter.isSummaryLoaded })
        summary.binding.summaryText.setText("Sand.")
        val tabs = summary.binding.tabLayout
        tabs.selectTab(tabs.getTabAt(2))
        summary.binding.summaryText.setText("Worms.")
        book.showDialog(BookTab.STEPS)
        assertTrue(idleUntil { box<BookEntity>().all.single().run { summary1 == "Sand." && summary3 == "Worms." } })
        // Back on the tab (its view made again), what is written goes into the summary of the tab shown, still the
        // third (before: the first showed, and its edit was stored as the third, over "Worms.").
        book.showDialog(BookTab.SUMMARY)
        assertTrue(idleUntil { summary.isResumed && summary.isVisible })
        val shown = summary.binding.tabLayout.selectedTabPosition
        summary.binding.summaryText.setText("Spice.")
        book.showDialog(BookTab.STEPS)
        val stored = { box<BookEntity>().all.single().run { listOf(summary1, summary2, summary3) } }
        assertTrue(idleUntil { "Spice." in stored() })
        assertEquals("Spice.", stored()[shown])
        assertEquals(listOf("Sand.", "", "Spice."), stored())
        // Its animated save (saveSummary(true)) leaves the book's screen once stored (before: its
        // view state dropped the exit, and the book stayed open).
        book.showDialog(BookTab.SUMMARY)
        assertTrue(idleUntil { summary.isResumed && summary.isVisible })
        summary.presenter.saveSummary(true)
        assertTrue(idleUntil { StartTest.screen(activity) is LibraryFragment })
    }

    // Job 15: a character added on the characters tab counts on the steps; deleted from her editor,
    // she no longer does (the delete posts the character event the steps reload on).
    @Test
    fun theStepsCountACharacterAddedThenDeletedFromHerEditor() {
        val (activity, book) = openBook()
        fun count() = book.tab<StepsFragment>(BookTab.STEPS)?.itemAdapter?.adapterItems?.map { it as MultiTypeItem }
            ?.singleOrNull { it.stepType == BookStepType.CHARACTERS_LIST }?.let { (it.item as Book).getStep(BookStepType.CHARACTERS_LIST).value }
        assertTrue(idleUntil { count() == 0 })
        book.showDialog(BookTab.CHARACTERS)
        assertTrue(idleUntil { book.tab<CharactersFragment>(BookTab.CHARACTERS)?.isResumed == true })
        book.tab<CharactersFragment>(BookTab.CHARACTERS)!!.binding.buttonAddCharacter.performClick()
        activity.awaitScreen<EditCharacterFragment>()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextDialogInput)!!.setText("Paul")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
        assertTrue(idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.presenter?.characterId != null })
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(idleUntil { book.isResumed })
        book.showDialog(BookTab.STEPS)
        assertTrue("${count()}", idleUntil { count() == 1 })
        book.showDialog(BookTab.CHARACTERS)
        val row = { book.tab<CharactersFragment>(BookTab.CHARACTERS)?.takeIf { it.isResumed }?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }
        assertTrue(idleUntil { row() != null })
        row()!!.findViewById<View>(R.id.layoutMain)!!.performClick()
        activity.awaitScreen<EditCharacterFragment>().binding.buttonLeft.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { box<CharacterEntity>().all.single().isDeleted() && book.isResumed })
        book.showDialog(BookTab.STEPS)
        assertTrue("${count()}", idleUntil { count() == 0 })
    }
}
