/*
 * Copies the integer value of a running ValueAnimator into the height of the fragment's
 * requestAgainButtonLayout on every frame, resizing that layout as the animation plays.
 */
package app.deleteprofile.listeners

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment

class DeleteProfileAnimationListener(private val fragment: DeleteProfileFragment, private val action: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (action) {
            0 -> {
                // The animator must produce Int values, for example one made with
                // ValueAnimator.ofInt; float values make this cast throw.
                val height = animator.animatedValue as Int
                val lp: ViewGroup.LayoutParams = fragment.binding.requestAgainButtonLayout.layoutParams
                lp.height = height
                // Reassigning layoutParams, not just mutating them, requests a new layout so the
                // height takes effect.
                fragment.binding.requestAgainButtonLayout.layoutParams = lp
            }
            else -> {
                val height = animator.animatedValue as Int
                val lp: ViewGroup.LayoutParams = fragment.binding.requestAgainButtonLayout.layoutParams
                lp.height = height
                fragment.binding.requestAgainButtonLayout.layoutParams = lp
            }
        }
    }

}
