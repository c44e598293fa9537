/*
 * Implements the app's back and fragment-swap rules for the Cicerone navigator. A first back press
 * at the root shows a message and arms a flag, and a main-thread timer clears that flag after a
 * delay set in resources. A second press while the flag is armed finishes the activity. Fragment
 * transactions allow reordering and clear the enter and exit transitions.
 */
package app.activity

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.qualeren.app.R
import com.qualeren.app.ui.AppActivity
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Expands [AppNavigator] with double back press on exit functionality
 */
class DoubleBackRouter(
    private val appActivity: AppActivity,
    fragmentManager: FragmentManager
) : AppNavigator(appActivity, R.id.container, fragmentManager) {

    private var doubleBackPressOnExit: Boolean = false

    override fun activityBack() {
        if (doubleBackPressOnExit) {
            appActivity.finish()
        } else {
            doubleBackPressOnExit = true
            appActivity.subscriptionRepository.showMessageRes(R.string.double_back_to_exit)
            // The delay is read from an integer resource in milliseconds; a value of 2000 keeps
            // the flag armed for two seconds.
            val delay = appActivity.resources.getInteger(R.integer.app_exit_duration)
            Handler(Looper.getMainLooper()).postDelayed({
                doubleBackPressOnExit = false
            }, delay.toLong())
        }
    }

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        fragmentTransaction.setReorderingAllowed(true)
        // Setting both transitions to null means no Transition object runs on either fragment
        // during this swap.
        currentFragment?.exitTransition = null
        nextFragment.enterTransition = null
    }

}
