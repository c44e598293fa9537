/*
 * Animates the height of the request-again button: each frame writes the animated Int into the
 * view's layout params and into both MotionLayout constraint sets.
 */
package app.auth.ui

import android.animation.ValueAnimator
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment

class CodeEnterAnimationListener(private val fragment: CodeEnterFragment, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Every mode resizes the request-again button the same way
        when (mode) {
            else -> {
                val animatedValue = animation.animatedValue as Int
                val scale = fragment.binding.requestAgainButtonLayout.layoutParams
                scale.height = animatedValue

                fragment.binding.requestAgainButtonLayout.layoutParams = scale
                // Both the start and end sets get the height so a later transition in either
                // direction keeps it instead of restoring the old one.
                fragment.binding.motionLayout.getConstraintSet(R.id.start).getConstraint(R.id.requestAgainButtonLayout).layout.mHeight = animatedValue
                fragment.binding.motionLayout.getConstraintSet(R.id.end).getConstraint(R.id.requestAgainButtonLayout).layout.mHeight = animatedValue
            }
        }
    }
}
