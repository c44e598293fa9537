/*
 * Copies each animated Int value into the height of the confirmation screen's
 * requestAgainButtonLayout, so the container grows or shrinks frame by frame. Both kinds write the
 * same height. They differ only in reading the binding through the static getBinding or through
 * the binding property.
 */
package ef

import android.animation.ValueAnimator
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import app.binding.EmailConfirmationBinding

class ViewHeightAnimatorListener(@JvmField val fragment: EmailConfirmationFragment, @JvmField val kind: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when(kind){
            0 -> {
                // The animator must produce Int values. A float animator would make this cast
                // throw ClassCastException.
                val value = valueAnimator.animatedValue as Int
                val layoutParams = (fragment.binding as EmailConfirmationBinding).requestAgainButtonLayout.layoutParams
                // Changing the height alone does not trigger a new layout. Assigning the params
                // back through the setter on the next line requests one.
                layoutParams.height = value
                (fragment.binding as EmailConfirmationBinding).requestAgainButtonLayout.layoutParams = layoutParams
            }
            else -> {
                val value = valueAnimator.animatedValue as Int
                // The params are read through the static getBinding but written back through the
                // binding property. Both must refer to the same view for the change to take
                // effect.
                val layoutParams = EmailConfirmationFragment.getBinding(fragment).requestAgainButtonLayout.layoutParams
                layoutParams.height = value
                (fragment.binding as EmailConfirmationBinding).requestAgainButtonLayout.layoutParams = layoutParams
            }
        }
    }

}
