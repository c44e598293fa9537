package app.onboarding2

import app.screens.ScreenFactory
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * The swipe page's listener (the first commit's merged app.analytics.TypedHolder, kind 16, held
 * with outside's ad and loader kinds): a swipe to the right goes back, one to the left goes on
 * to the book steps.
 */
class OnboardingSwipeListener(private val fragment: OnboardingSwipeFragment) : SwipeLayout.OnSwipeListener {

    override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
        if (moveToRight) {
            fragment.onRefresh()
        } else {
            fragment.showBook(ScreenFactory.create(OnboardingStepsFragment::class))
        }
    }

    override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

    override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
}
