package com.qualeren.app.account

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.os.Looper
import android.view.View
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.develop.DevelopFragment
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class DevelopScreenTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    /** A flow whose first screen is the developer screen. */
    class DevelopFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(DevelopFragment::class)
    }

    @After
    fun tearDown() = stopKoin().let {}

    // Job 21, from AppActivity: the developer screen offers back only inside a flow, and back
    // there, on the flow's only screen, leaves the flow through the app's router.
    @Test
    fun developScreenGoesBackOnlyInsideAFlow() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val router = GlobalContext.get().get<AppRouter>()
        router.navigateTo(ScreenFactory.create(DevelopFragment::class))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, (StartTest.screen(activity) as DevelopFragment).binding.backButton.visibility)

        router.navigateTo(ScreenFactory.create(DevelopFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val inFlow = StartTest.screen(activity) as DevelopFragment
        assertEquals(View.VISIBLE, inFlow.binding.backButton.visibility)

        inFlow.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is DevelopFragment)
    }
}
