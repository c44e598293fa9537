package com.qualeren.app.account

import com.qualeren.app.HostFlow
import com.qualeren.app.screenTestModule
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.develop.DevelopFragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DevelopScreenTest {

    private val appRouter = AppRouter()
    private val appCommands = mutableListOf<Command>()

    @Before
    fun setUp() {
        Cicerone.create(appRouter).getNavigatorHolder().setNavigator(object : Navigator { override fun applyCommands(commands: Array<out Command>) { appCommands += commands } })
        startKoin {
            modules(screenTestModule(appRouter = appRouter))
        }
    }

    @After
    fun tearDown() = stopKoin().let {}

    // Job 21: the developer screen offers back only inside a flow, and back there, on the flow's
    // only screen, leaves the flow through the app's router.
    @Test
    fun developScreenGoesBackOnlyInsideAFlow() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val alone = DevelopFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, alone).commitNow()
        assertEquals(View.INVISIBLE, alone.binding.backButton.visibility)

        val flow = HostFlow()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
        val inFlow = DevelopFragment()
        flow.childFragmentManager.beginTransaction().add(R.id.container, inFlow).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, inFlow.binding.backButton.visibility)

        inFlow.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(appCommands.single() is Back)
    }
}
