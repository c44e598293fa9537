package app.onboarding2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.prefs2.InitialLoadCollector
import kotlinx.coroutines.launch

/**
 * Handles the steps fragment's button clicks. Mode 0 advances the pager, or finishes on the last
 * page. Any other mode finishes at once. Finishing launches InitialLoadCollector(1, fragment) in
 * the fragment's lifecycle scope.
 */
class StepClickListener(
    private val fragment: OnboardingStepsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val currentItem = this.fragment.binding.viewPager.currentItem
                val onboardingAdapter = this.fragment.binding.viewPager.adapter
                // With 3 pages, item 2 gives 2 + 1 == 3, so finishing runs, while item 0 moves to
                // page 1. A null adapter always advances.
                if (onboardingAdapter != null && currentItem + 1 == onboardingAdapter.itemCount) {
                    // Running in lifecycleScope cancels the coroutine when the fragment's
                    // lifecycle is destroyed.
                    this.fragment.lifecycleScope.launch(block = InitialLoadCollector(1, this.fragment))
                    return
                } else {
                    this.fragment.binding.viewPager.currentItem = currentItem + 1
                    return
                }
            }
            else -> {
                this.fragment.lifecycleScope.launch(block = InitialLoadCollector(1, this.fragment))
                return
            }
        }
    }

}
