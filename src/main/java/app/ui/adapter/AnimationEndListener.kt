package app.ui.adapter

import android.view.animation.Animation

/**
 * Listens to the last step of a book card's tap animation (kind 0 the shadow's fade back, kind 1
 * its scale back): nothing follows it.
 */
class AnimationEndListener(val kind: Int) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
