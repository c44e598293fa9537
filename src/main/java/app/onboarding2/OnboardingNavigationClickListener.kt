/*
 * Routes the two navigation buttons of the swipe onboarding screen to the fragment by actionId.
 */
package app.onboarding2

import android.view.View
import androidx.lifecycle.lifecycleScope
import navigation.createRecordFor
import kotlinx.coroutines.launch

/**
 * actionId 0 opens the book steps (OnboardingStepsFragment), and any other value finishes onboarding.
 */
class OnboardingNavigationClickListener(private val fragment: OnboardingSwipeFragment,
        private val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when(actionId) {
            0 -> {
                fragment.showBook(OnboardingStepsFragment::class.createRecordFor())
            }
            else -> {
                // Running in the fragment's lifecycleScope ties this coroutine to the fragment, so
                // it is cancelled if the fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.finishOnboarding()
                }
            }
        }
    }
}
