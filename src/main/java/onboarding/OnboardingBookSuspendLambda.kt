/*
 * Final steps of the onboarding create-book flow on an OnboardingCreateBookPresenter. Selector 0
 * handles a created book, while 1 and any other value only open the OnboardingSwipeFragment
 * screen.
 */
package onboarding

import app.screens.ScreenFactory
import analytics.metrica.AnalyticsEvent
import app.event.ScrollEvent
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter
import app.onboarding2.OnboardingSwipeFragment

class OnboardingBookSuspendLambda(
    val exchangeSelf: Int,
    val presenter: OnboardingCreateBookPresenter
) : suspend (Any?) -> Unit {

    override suspend fun invoke(p1: Any?) {
        when (exchangeSelf) {
            // The scroll event, view update and ADD_BOOK log all run before the swipe screen is
            // opened.
            0 -> {
                presenter.eventBus.post(ScrollEvent.INSTANCE)
                presenter.viewState.onBookCreated()
                presenter.analytics.logEvent(AnalyticsEvent.ADD_BOOK)
                presenter.viewState.openScreen(ScreenFactory.create(OnboardingSwipeFragment::class))
            }
            1 -> presenter.viewState.openScreen(ScreenFactory.create(OnboardingSwipeFragment::class))
            else -> presenter.viewState.openScreen(ScreenFactory.create(OnboardingSwipeFragment::class))
        }
    }
}
