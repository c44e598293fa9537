package app.onboarding2

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.app.R
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * The steps pager's page callback: what the merged app.callback.PagerListener does as kind 8
 * (the step number, the last page's button text, paging and continue locked while the page's
 * text can still scroll down), built until that listener compiles with its other screens.
 */
class OnboardingPageCallback(private val fragment: OnboardingStepsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        binding.stepTextView.text = fragment.getString(R.string.step_holder_onboarding, position + 1)
        binding.buttonContinue.text = fragment.getString(if (position == 9) R.string.start else R.string.continue_text)
        val html = (binding.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById<HtmlTextView>(R.id.stepDescription)
        val locked = html != null && html.canScrollVertically(1)
        binding.viewPager.isUserInputEnabled = !locked
        binding.buttonContinue.isEnabled = !locked
    }
}
