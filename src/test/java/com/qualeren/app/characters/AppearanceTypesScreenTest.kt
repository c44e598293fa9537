package com.qualeren.app.characters

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.library.box
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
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
import org.robolectric.shadows.ShadowDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/** The appearance types' screen as the character editor opens it (CharacterEditInvoker 9), in a flow of its own. */
class AppearanceTypesHostFlow : FlowFragment() {
    override val initialFlow = ScreenFactory.create(EditAppearanceFragment::class, "CHARACTER_ID" to 1L)
}

/**
 * Job 8, from AppActivity: on the appearance types' screen the add button's dialog stores a type
 * (ClickHandler 4), its row tapped renames it (SwitchClickListener 8, DialogActionCallback 2), and
 * its row swiped asks, then deletes it (SwipeListener 3).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppearanceTypesScreenTest {

    @After
    fun tearDown() = stopKoin().let {}

    private fun answerDialog(text: String?, button: Int) {
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()!!
        if (text != null) dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(text)
        dialog.findViewById<View>(button)!!.performClick()
    }

    @Test
    fun aTypeIsAddedRenamedAndDeleted() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(AppearanceTypesHostFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = StartTest.screen(activity) as EditAppearanceFragment
        fun stored() = box<AppearanceFeatureTypeEntity>().all.filter { !it.isDeleted }.map { it.name }
        fun row(): View? = screen.binding!!.recyclerView.findViewHolderForAdapterPosition(0)?.itemView

        screen.binding!!.buttonAdd.performClick()
        answerDialog(" Scar ", R.id.buttonDialogActionTwo1)
        assertTrue(idleUntil { stored() == listOf("Scar") && row() != null })

        row()!!.findViewById<View>(R.id.layoutMain)!!.performClick()
        answerDialog("Scars", R.id.buttonDialogAction1)
        assertTrue(idleUntil { stored() == listOf("Scars") })

        val swipe = row()!!.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        swipe.onSwipeListener.onSwipeClampReached(swipe, false)
        answerDialog(null, R.id.buttonDialogAction2)
        assertTrue(idleUntil { stored().isEmpty() && screen.binding!!.recyclerView.adapter!!.itemCount == 0 })
    }
}
