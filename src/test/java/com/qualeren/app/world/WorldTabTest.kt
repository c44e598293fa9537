package com.qualeren.app.world

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.files.BookTab
import app.prefs.AppPreferences
import app.ui.adapter.WorldFeatureItem
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.book.openBookTab
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.domain.model.enums.world.WorldFeatureType
import io.objectbox.BoxStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/** Job 11 from AppActivity: the book's world tab lists its features, hidden ones through the visibility sheet, a swiped one leaves, a dragged one stays where dropped; a subscriber opens one (a page swipe holds off its pull-to-refresh), adds a list and edits its item, then a text, drags the text above the list, swipes the text away, and adds a section on the feature's sections screen; back on the tab, its add button adds a custom feature. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WorldTabTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    /** Types [text] into the open input dialog and presses its button labelled [label]. */
    private fun answerDialog(text: String, label: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.onCheckIsTextEditor())
        dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(text)
        fun buttons(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOf(view)
        buttons(dialog.window!!.decorView).first { it is TextView && it.isShown && "${it.text}" == dialog.context.getString(label) }.performClick()
        idleUntil { true }
        assertFalse(dialog.isShowing)
    }

    /** Swipes [row]'s swipe layout (the row's own or the one around it) to its end; the row's delete dialog answers Delete. */
    private fun swipeAndDelete(row: View) {
        val swipe = generateSequence(row) { it.parent as? View }.firstOrNull { it is SwipeLayout } as SwipeLayout? ?: row.findViewById(R.id.swipeLayout)!!
        swipe.onSwipeListener.onSwipeClampReached(swipe, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
    }

    @Test
    fun aSubscriberAddsAListToAFeatureAndEditsItsItem() {
        val (activity, tab) = openBookTab(backend, "world@example.org", BookTab.WORLD)
        // The test's own call: the user is a subscriber (the billing stand-in answers unpaid).
        GlobalContext.get().get<AppPreferences>().isSubscribed.set(true)
        val world = tab as WorldFragment
        // A new book's world holds the default features, history first.
        idleUntil { world.itemAdapter.adapterItems.size == 8 }
        // Listed, the tab shows no progress over its features (before: the load's end showed it, and it stayed).
        assertTrue(idleUntil { world.binding.progressView.visibility == View.GONE })
        // The visibility sheet: a row unchecked and cancelled stays, one unchecked and applied leaves the
        // list, and stays hidden when the sheet is applied again with another row unchecked.
        for ((row, left, button) in listOf(Triple(2, 8, R.id.cancelButton), Triple(0, 7, R.id.copyButton), Triple(1, 6, R.id.copyButton))) {
            world.presenter.onFilterClick()
            val sheet = ShadowDialog.getLatestDialog()
            val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
            idleUntil { rows.findViewHolderForAdapterPosition(row) != null }
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            sheet.findViewById<View>(button)!!.performClick()
            assertTrue(idleUntil { world.itemAdapter.adapterItems.size == left })
        }
        idleUntil { world.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        swipeAndDelete(world.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(idleUntil { world.itemAdapter.adapterItems.size == 5 })
        // The first row dragged onto the last and dropped there stays last: it takes the order of the feature it was
        // dropped on, the hidden ones counted (before: its list position, 4, stored as its order put it second).
        val rows = world.binding.recyclerView
        idleUntil { rows.findViewHolderForAdapterPosition(4) != null }
        val dragged = (world.itemAdapter.adapterItems.first() as WorldFeatureItem).worldFeature.id
        val featureDrag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()) as ItemTouchHelper.Callback
        val first = rows.findViewHolderForAdapterPosition(0)!!
        featureDrag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG)
        featureDrag.onMove(rows, first, rows.findViewHolderForAdapterPosition(4)!!)
        featureDrag.clearView(rows, first)
        assertTrue(idleUntil { (world.itemAdapter.adapterItems.last() as WorldFeatureItem).worldFeature.id == dragged })
        world.presenter.navigateToFeature(world.presenter.features.first())
        idleUntil { StartTest.screen(activity) is WorldFeatureFragment }
        val feature = StartTest.screen(activity) as WorldFeatureFragment
        idleUntil { feature.presenter.feature != null }
        // A pull-to-refresh reloads the feature and its spinner stops.
        feature.binding.swipeRefreshLayout.isRefreshing = true
        feature.presenter.refresh()
        assertTrue(idleUntil { !feature.binding.swipeRefreshLayout.isRefreshing })
        // A sideways page swipe turns the pull-to-refresh off until the pages settle (before: it stayed on).
        assertTrue(feature.binding.viewPager.beginFakeDrag())
        assertFalse(feature.binding.swipeRefreshLayout.isEnabled)
        feature.binding.viewPager.endFakeDrag()
        assertTrue(idleUntil { feature.binding.swipeRefreshLayout.isEnabled })
        // The fab's second option adds a list to the page's section; the list row's add and item taps open their dialogs.
        feature.binding.secondFabOption.performClick()
        val list = { feature.presenter.feature!!.sections.flatMap { it.elements }.singleOrNull() }
        idleUntil { list() != null }
        feature.presenter.onAddElementClick(list()!!)
        answerDialog("North", R.string.add)
        idleUntil { list()!!.value == "North" }
        feature.presenter.onAddPhotoClick(list()!!, 0)
        answerDialog("South", R.string.save)
        val box = GlobalContext.get().get<BoxStore>().boxFor(WorldFeatureSectionElementEntity::class.java)
        idleUntil { box.all.single().value == "South" }
        assertEquals(listOf("South"), box.all.map { it.value })
        // The first option adds a text: its field stores what is typed, and leaving the field asks nothing.
        feature.binding.firstFabOption.performClick()
        val field = { feature.requireView().findViewById<EditText>(R.id.editTextName) }
        idleUntil { field() != null }
        assertTrue(field()!!.requestFocus())
        field()!!.setText("Rivers")
        val shown = ShadowDialog.getShownDialogs().count { it.isShowing }
        field()!!.clearFocus()
        idleUntil { box.all.any { it.value == "Rivers" } }
        assertEquals(shown, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals(listOf("South", "Rivers"), box.all.map { it.value })
        // The text dragged above the list and dropped there takes the list's order, stored; the list moves down.
        val elements = generateSequence(field() as View) { it.parent as? View }.first { it.id == R.id.recyclerViewSections } as RecyclerView
        val helper = (0 until elements.itemDecorationCount).map { elements.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val text = elements.findViewHolderForAdapterPosition(1)!!
        drag.onSelectedChanged(text, ItemTouchHelper.ACTION_STATE_DRAG)
        drag.onMove(elements, text, elements.findViewHolderForAdapterPosition(0)!!)
        drag.clearView(elements, text)
        assertTrue(idleUntil { box.all.sortedBy { it.order }.map { it.value } == listOf("Rivers", "South") })
        swipeAndDelete(field()!!)
        assertTrue(idleUntil { box.all.filter { !it.isDeleted }.map { it.value } == listOf("South") })
        // The toolbar's settings opens the feature's sections (before: it asked to delete the feature, and nothing
        // opened the sections); a section added there is the feature's.
        feature.binding.toolbar.buttonToolbarRight.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is WorldFeatureSectionsFragment })
        val sections = StartTest.screen(activity) as WorldFeatureSectionsFragment
        idleUntil { sections.presenter.worldFeature != null }
        // Its sections listed, the screen shows no progress over them (before: the list's end showed it, and it stayed).
        assertTrue(idleUntil { sections.binding.progressView.visibility == View.GONE })
        sections.binding.addButton.performClick()
        answerDialog("Era", R.string.create)
        assertTrue(idleUntil { sections.presenter.worldFeature!!.sections.lastOrNull()?.title == "Era" })
        // Back on the feature, the new section is its last page (before: ArrayIndexOutOfBoundsException from the tab
        // titles of the earlier load, one section short).
        sections.binding.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) == feature && feature.binding.tabLayout.run { getTabAt(tabCount - 1)?.text == "Era" } })
        // The feature's back arrow returns to the book's world tab (before: nothing happened).
        feature.binding.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is BookFragment })
        // Back on the tab (its list made again), a row still drags: the last one dropped on the first goes first
        // (before: the new list had no drag helper, let go with the old list's view).
        idleUntil { world.view != null && world.binding.recyclerView.findViewHolderForAdapterPosition(4) != null }
        val rowsAgain = world.binding.recyclerView
        val draggedBack = (world.itemAdapter.adapterItems.last() as WorldFeatureItem).worldFeature.id
        val dragAgain = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until rowsAgain.itemDecorationCount).map { rowsAgain.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().last()) as ItemTouchHelper.Callback
        val lastRow = rowsAgain.findViewHolderForAdapterPosition(4)!!
        dragAgain.onSelectedChanged(lastRow, ItemTouchHelper.ACTION_STATE_DRAG)
        dragAgain.onMove(rowsAgain, lastRow, rowsAgain.findViewHolderForAdapterPosition(0)!!)
        dragAgain.clearView(rowsAgain, lastRow)
        assertTrue(idleUntil { (world.itemAdapter.adapterItems.first() as WorldFeatureItem).worldFeature.id == draggedBack })
        // The tab's round add button asks a subscriber for the new feature's title; Create adds a custom feature, listed and
        // stored (before: no dialog, the button ran the screen's exit).
        world.binding.buttonAddWorldFeature.performClick()
        idleUntil { ShadowDialog.getLatestDialog().isShowing }
        answerDialog("Dragons", R.string.create)
        assertTrue(idleUntil { world.presenter.features.any { it.title == "Dragons" } })
        assertEquals(listOf(WorldFeatureType.CUSTOM.id.toInt()), GlobalContext.get().get<BoxStore>().boxFor(WorldFeatureEntity::class.java).all.filter { it.title == "Dragons" }.map { it.type })
        // A custom feature renamed in its title dialog is shown under its new name (before: ClassCastException, the
        // saved feature handed to the element's continuation).
        world.presenter.navigateToFeature(world.presenter.features.first { it.title == "Dragons" })
        idleUntil { (StartTest.screen(activity) as? WorldFeatureFragment)?.presenter?.feature?.title == "Dragons" }
        val custom = StartTest.screen(activity) as WorldFeatureFragment
        custom.binding.toolbar.buttonToolbarRightSecond.performClick()
        answerDialog("Wyrms", R.string.save)
        assertTrue(idleUntil { "${custom.binding.toolbar.headerView.text}".endsWith("Wyrms") })
    }
}
