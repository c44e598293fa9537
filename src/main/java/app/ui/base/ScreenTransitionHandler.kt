/*
 * Navigator for a flow's child screens: it places fragments in R.id.container through the given
 * manager, records each incoming screen in Crashlytics and turns off per-fragment enter and exit
 * transitions. When the flow has no screen left to go back to, Cicerone calls activityBack, which
 * exits the app-level router instead of finishing the activity.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qualeren.app.R

/**
 * Extends [AppNavigator] to log transition events to Crashlytics and provide onBack handling.
 * @param flow The hosting [FlowFragment].
 */
class ScreenTransitionHandler(
    val flow: FlowFragment,
    f0: FragmentActivity?,
    y0: FragmentManager?
) : AppNavigator(f0!!, R.id.container, y0!!) {

    override fun activityBack() {
        flow.router.appRouter.exit()
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        t: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        // The key is overwritten on each transition, so crash reports carry the latest screen.
        FirebaseCrashlytics.getInstance().setCustomKey("Screen", nextFragment.toString())
        t.setReorderingAllowed(true)
        currentFragment?.exitTransition = null
        nextFragment.enterTransition = null
    }
}
