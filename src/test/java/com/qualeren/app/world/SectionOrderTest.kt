/*
 * Drives the sections screen of a stored world feature inside the running AppActivity and checks
 * that a drag and drop stores the new order. SectionsHostFlow opens that screen as its first
 * screen and reads the feature id from a companion field, so the test must set the field before it
 * navigates. The drag is replayed by calling the screen's touch callback directly: select, then
 * move, then clear.
 */
package com.qualeren.app.world

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import androidx.recyclerview.widget.ItemTouchHelper
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import io.objectbox.BoxStore
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A flow the sections screen of the stored feature opens in. */
class SectionsHostFlow : FlowFragment() {
    /**
     * The book id is fixed at 7. The feature id is read from the companion field each time the
     * getter runs.
     */
    override val initialFlow: FragmentScreen
        get() = ScreenFactory.create(WorldFeatureSectionsFragment::class, "BOOK_ID" to 7L, "WORLD_FEATURE_ID" to featureId)

    companion object {
        // The field is shared by every instance and every test. It stays 0 until a test sets it.
        var featureId = 0L
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SectionOrderTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 11, from AppActivity: on the feature's sections screen, a section dragged above the
    // first one and dropped there takes the first one's order, and that order is stored.
    @Test
    fun aDroppedSectionStoresItsNewOrder() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val store = GlobalContext.get().get<BoxStore>()
        val feature = WorldFeatureEntity(title = "Lore").also { store.boxFor(WorldFeatureEntity::class.java).put(it) }
        val sections = store.boxFor(WorldFeatureSectionEntity::class.java)
        // Orders start at 3, not 0: Era gets 3 and Myths gets 4. An order of 3 on Myths then means
        // it took Era's order, not its list position 0.
        listOf("Era", "Myths").forEachIndexed { i, title ->
            sections.put(WorldFeatureSectionEntity(title = title, order = i + 3, worldFeatureUuid = feature.uuid).apply { worldFeature.target = feature })
        }
        SectionsHostFlow.featureId = feature.id
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(SectionsHostFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = StartTest.screen(activity) as WorldFeatureSectionsFragment
        val list = screen.binding.recyclerView
        // The list fills in asynchronously, and position 1 needs a view holder before it can be
        // dragged.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(1) != null })

        val myths = list.findViewHolderForAdapterPosition(1)!!
        // Calling select, move and clear in this order replays one drag and drop without touch
        // events. The store is polled afterwards because the write is not awaited here.
        screen.touchCallback.onSelectedChanged(myths, ItemTouchHelper.ACTION_STATE_DRAG)
        screen.touchCallback.onMove(list, myths, list.findViewHolderForAdapterPosition(0)!!)
        screen.touchCallback.clearView(list, myths)
        assertTrue(idleUntil { sections.all.single { it.title == "Myths" }.order == 3 })
    }
}
