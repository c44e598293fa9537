package app.activity

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.y0_2
import app.messages.SystemMessenger
import com.qualeren.app.R
import com.qualeren.app.ui.AppActivity
import navigation.BaseRouter
import screens.NavCommand

/**
 * Expands [BaseRouter] with double back press on exit functionality
 */
class DoubleBackRouter(
    private val activity: AppActivity,
    fragmentManager: y0_2
) : BaseRouter(activity, fragmentManager) {

    private var doubleBackPressOnExit: Boolean = false

    /**
     * The first press arms doubleBackPressOnExit and shows a hint. A second press finishes the
     * activity only if it comes before the reset below.
     */
    override fun onBackPressed() {
        if (doubleBackPressOnExit) {
            activity.finish()
        } else {
            doubleBackPressOnExit = true
            SystemMessenger.showMessageRes(activity.subscriptionRepository, R.string.double_back_to_exit)
            val delay = activity.resources.getInteger(R.integer.app_exit_duration)
            // The flag clears after app_exit_duration milliseconds on the main thread. A press
            // after that only shows the hint again.
            Handler(Looper.getMainLooper()).postDelayed({
                doubleBackPressOnExit = false
            }, delay.toLong())
        }
    }

    override fun onFragmentChanged(
        screen: NavCommand,
        fragmentTransaction: a_2,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        fragmentTransaction.p = true
        // Clearing both transitions makes the screen swap run without enter or exit animation.
        currentFragment?.exitTransition = null
        nextFragment.enterTransition = null
    }

}
