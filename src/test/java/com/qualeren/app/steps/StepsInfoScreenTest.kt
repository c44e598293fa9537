package com.qualeren.app.steps

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import app.screens.ScreenFactory
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StepsInfoScreenTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @After
    fun tearDown() = stopKoin().let {}

    // Job 15, from AppActivity: a step's info opens on that step's page (page 0 tells of the method
    // as a whole), with the step's name in the toolbar; paging back to the start names the method.
    @Test
    fun stepInfoOpensOnItsStep() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(StepsInfoFragment::class, "STEP" to BookStepType.SHORT_DESCRIPTION))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = StartTest.screen(activity) as StepsInfoFragment

        assertEquals(BookStepType.values().size + 1, screen.adapter.itemCount)
        assertEquals(2, screen.binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.steps_short_desc), screen.binding.toolbar.headerView.text.toString())

        screen.binding.viewPager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.steps_method_desc), screen.binding.toolbar.headerView.text.toString())
    }
}
