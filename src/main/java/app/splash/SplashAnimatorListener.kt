/*
 * Listens to a splash animation, with the action code choosing what happens. For action 0, self is
 * the SplashFragment, and ending and cancelling are handled alike: both mark the config as fetched
 * and ask the presenter to proceed. For any other action, self is an ObjectAnimator whose
 * listeners are all removed on cancel.
 */
package app.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import com.qualeren.app.ui.fragment.splash.SplashFragment

class SplashAnimatorListener(
    private val self: Any,
    private val action: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        when (action) {
            0 -> {
                (self as SplashFragment).presenter.let { vm ->
                    vm.configFetched = true
                    // configFetched is set first so that proceedIfReady sees the flag in this same
                    // call.
                    vm.proceedIfReady()
                }
            }

            else -> {
                (self as ObjectAnimator).removeAllListeners()
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (action) {
            0 -> {
                (self as SplashFragment).presenter.let { vm ->
                    vm.configFetched = true
                    vm.proceedIfReady()
                }
            }

            else -> {

            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
