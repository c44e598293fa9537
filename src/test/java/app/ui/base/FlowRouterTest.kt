/*
 * Registers the app-level router in Koin, with a Navigator that records every command, and gives
 * FlowViewModel that router. It then attaches an empty FlowFragment to an activity and calls its
 * flow-leaving methods. The commands must reach the app router in call order. The flow's own
 * router must also be the one held in the shared FlowViewModel. Koin is started before each test
 * and stopped after it.
 */
package app.ui.base

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import navigation.AppRouter
import navigation.FlowViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Adds nothing, so only FlowFragment's own behaviour is under test.
 */
class EmptyFlowFragment : FlowFragment()

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FlowRouterTest {

    /**
     * Receives commands in the order the navigator applies them.
     */
    private val appCommands = mutableListOf<Command>()

    @Before
    fun setUp() {
        val appCicerone = Cicerone.create(AppRouter())
        // The navigator is set before any call, so Cicerone applies commands at once instead of
        // buffering them.
        appCicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                appCommands += commands
            }
        })
        startKoin {
            modules(module {
                // FlowFragment's leaving calls go to this router, and FlowViewModel receives the
                // same one through get().
                single { appCicerone.router }
                viewModel { FlowViewModel(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun flowLeavingCallsGoToTheAppRouterAndScreensShareTheFlowRouter() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flow = EmptyFlowFragment()
        // commitNow attaches the fragment synchronously, so it is ready before its methods are
        // called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
        val screen = FragmentScreen("next") { Fragment() }

        flow.showBookInfo(screen)
        flow.showBookCover(screen)
        flow.closeScreen()
        // Runs whatever the calls posted to the main looper before the commands are checked.
        shadowOf(Looper.getMainLooper()).idle()

        // showBookInfo replaces the root (routerNewRootFlow), showBookCover starts a flow over the current one (routerStartFlow)
        assertEquals(4, appCommands.size)
        // A new root starts with BackTo(null), which clears the stack down to the root, followed
        // by Replace; showBookCover adds the Forward and closeScreen the Back.
        assertEquals(null, (appCommands[0] as BackTo).screen)
        assertSame(screen, (appCommands[1] as Replace).screen)
        assertSame(screen, (appCommands[2] as Forward).screen)
        assertTrue(appCommands[3] is Back)
        // The flow's router and the router in the shared view model's holder must be one object.
        assertSame(flow.router, (flow.sharedViewModel.value as FlowViewModel).routerHolder.value.router)
    }
}
