/*
 * Hosts the onboarding step pages in a ViewPager2 with a dots indicator and Continue and Skip
 * buttons. The event bus locks or unlocks paging from here. onViewCreated wires the views,
 * registers a page-change callback and subscribes to two event types. onDestroyView removes the
 * callback, and onDestroy detaches from the bus.
 */
package app.onboarding2

import android.os.Bundle
import android.view.View
import app.binding.StepsBinding
import androidx.viewpager2.widget.ViewPager2
import app.callback.PagerListener
import app.dispatch3.ViewAction
import insets.applyInsets
import app.event.EventBus
import app.event.EventHandler
import app.event.IdOnlyEvent
import app.event.SearchEvent
import app.onboarding.SetOnboardingSkippedUseCase
import app.ui.base.BaseFragment
import org.koin.android.ext.android.get

class OnboardingStepsFragment : BaseFragment<StepsBinding>(), EventHandler {

    override val bindingInflater = OnboardingHolderInflater
    override fun useLightStatusBar() = true

    val preferences: Lazy<SetOnboardingSkippedUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SetOnboardingSkippedUseCase>()
    }
    private val eventBus: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EventBus>()
    }

    lateinit var onPageChangeCallback: PagerListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true, bottom = true)
        // Mode 0 advances a page or finishes on the last one, and mode 1 always finishes; see
        // StepClickListener.
        binding.buttonContinue.setOnClickListener(StepClickListener(this, 0))
        binding.skipButton.setOnClickListener(StepClickListener(this, 1))
        binding.viewPager.adapter = AppearanceFeatureDao(requireActivity())
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        // The callback is kept in a field so that this same instance can be unregistered in
        // onDestroyView.
        this.onPageChangeCallback = PagerListener(this, 8)
        binding.viewPager.registerOnPageChangeCallback(this.onPageChangeCallback)
        eventBus.subscribe(SearchEvent::class, this)
        eventBus.subscribe(IdOnlyEvent::class, this)
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(this.onPageChangeCallback)
        super.onDestroyView()
    }

    /**
     * An IdOnlyEvent locks swiping and Continue only when its id equals the current page index.
     * For example, if the current item is 2, an event with id 2 locks the page and one with id 1
     * does nothing. Any SearchEvent unlocks both, whatever the page.
     */
    override fun handle(event: ViewAction) {
        if (event is IdOnlyEvent) {
            if (binding.viewPager.currentItem.toLong() == event.id) {
                binding.viewPager.isUserInputEnabled = false
                binding.buttonContinue.isEnabled = false
            }
        } else if (event is SearchEvent) {
            binding.viewPager.isUserInputEnabled = true
            binding.buttonContinue.isEnabled = true
        }
    }

    override fun onDestroy() {
        eventBus.unsubscribe(this)
        super.onDestroy()
    }

}
