/*
 * Decides which screen the splash hands off to. Kind 0 checks the auth state and, when it is true,
 * reruns itself with kind 1. Any other kind runs the book data remover and picks a screen by
 * whether that succeeds.
 */
package app.splash2

import com.qualeren.app.presentation.splash.SplashPresenter
import app.auth.ui.AuthStartFragment
import app.onboarding2.OnboardingStepsFragment
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment

suspend fun splashCheckCoroutine(
    kind: Int,
    presenter: SplashPresenter,
) {
    when (kind) {
        0 -> {
            presenter.authStateLazy.value.fetchResult().onResult({ state ->
                if (state == true) {
                    splashCheckCoroutine(1, presenter)
                } else {
                    (presenter.viewState as SplashView).showBook(
                        ScreenFactory.create(
                            OnboardingStepsFragment::class,
                            Pair("FIRST_VISIT", true),
                        ),
                    )
                }
            }, null)
        }

        else -> {
            presenter.bookDataRemoverLazy.value.fetchResult().onResult({
                (presenter.viewState as SplashView).showBook(
                    ScreenFactory.create(
                        AuthStartFragment::class,
                        Pair("RESTART_APP", false),
                    ),
                )
            }, {
                // When the remover fails, the library flow is shown instead of the auth start
                // screen.
                val splashView2 = presenter.viewState as SplashView
                splashView2.showBook(ScreenFactory.create(LibraryFlowFragment::class))
            })
        }
    }
}
