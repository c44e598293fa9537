package app.onboarding2

import android.os.Bundle
import android.view.View

import app.onboarding.SetOnboardingSkippedUseCase
import app.binding.SwipeStepBinding
import app.book.ui.DependencyResolver
import insets.applyInsets
import app.runtime.libraryArgs
import app.ui.base.BaseFragment

/**
 * Shows a single swipe step of onboarding. Its swipe layout accepts swipes in both directions and
 * passes them to an OnboardingSwipeListener. Continue and Skip each get an
 * OnboardingNavigationClickListener with its own mode. finishOnboarding runs the
 * skipped-onboarding use case from the view model and then navigates.
 */
class OnboardingSwipeFragment : BaseFragment<SwipeStepBinding>() {

    override val bindingInflater = OnboardingSnowflakeBindingInflater.instance
    override fun useLightStatusBar() = true

    /**
     * Built lazily, on first use, from within finishOnboarding.
     */
    private val viewModel: DependencyResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyResolver(3, this)
    }
    /**
     * Constant true, so both swipe directions are always enabled.
     */
    private val isSwipeEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true, bottom = true)
        binding.buttonContinue.setOnClickListener(
            OnboardingNavigationClickListener(
                this,
                0
            )
        )
        binding.skipButton.setOnClickListener(
            OnboardingNavigationClickListener(
                this,
                1
            )
        )

        val swipeLayout = binding.swipeLayout
        swipeLayout.setRightSwipeEnabled(isSwipeEnabled)
        swipeLayout.setLeftSwipeEnabled(isSwipeEnabled)
        swipeLayout.b()

        swipeLayout.setOnSwipeListener(OnboardingSwipeListener(this))
    }

    /**
     * Skip (OnboardingNavigationClickListener 1): the onboarding is over for good, as the steps'
     * last page ends it (InitialLoadCollector 1), and the library opens.
     */
    suspend fun finishOnboarding() {
        (viewModel() as SetOnboardingSkippedUseCase).fetchResult()
        // Navigation starts only after the suspending fetchResult call has returned.
        showBookInfo(libraryArgs())
    }
}
