package app.onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The onboarding pager's pages: one OnboardingBookStepFragment per book step, page n showing step
 * n (0 to 8 from BookStepType, 9 the draft).
 */
class AppearanceFeatureDao(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 10

    override fun createFragment(position: Int): Fragment =
        OnboardingBookStepFragment.newInstance(position.toLong())
}
