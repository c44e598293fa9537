package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.y0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import commands.NavCommand
import navigation.ScreenTransition

/**
 * Extends [ScreenTransition] to log transition events to Crashlytics and provide onBack handling.
 * @param flow The hosting [FlowFragment].
 */
class ScreenTransitionHandler(
    val flow: FlowFragment,
    f0: f0_2?,
    y0: y0_2?
) : ScreenTransition(f0!!, y0!!) {

    override fun onBack() {
        // Back goes to the app-level router, so it exits the whole flow rather than one screen
        // inside it.
        flow.router.appRouter.exit()
    }

    override fun onTransition(
        screen: NavCommand,
        t: a_2,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // Records the incoming screen so crash reports show the last screen shown.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", nextFragment.toString())
        t.p = true
        // Null transitions mean neither fragment animates during this switch.
        currentFragment?.exitTransition = null
        nextFragment.enterTransition = null
    }
}
