/*
 * Reacts to animator lifecycle events for several widgets, and the kind fixes both the target's
 * type and the reaction. Most kinds act only when an animation ends. They may finish a transition,
 * clear a stored animator reference, refresh bound content, hide a view or apply a toggle's state.
 * Kind 8 alone also handles start and cancel: it disables a touchable view and its inner view at
 * start and re-enables both on end or cancel. For any other event, a kind falls back to the
 * adapter's empty default.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import androidx.emoji2.text.t_2

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.nambimobile.widgets.efab.FabOption
import com.nambimobile.widgets.efab.Overlay

import fab.FabLabelView
import screen.BindingHost
import toggle.AnimatedToggle
import utils.ViewUtils
import widget.TouchableView

/** Animator listener shared by several call sites; [kind] selects what reacts to the animation. */
class AnimatorCallback(@JvmField val target: Any?, @JvmField val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            8 -> {
                val view = target as TouchableView
                view.setEnabled(true)
                view.inner.setEnabled(true)
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (target as AnimatedTransition).end()
                // The listener detaches itself after finishing the transition, so later runs of
                // the same animator do not end it again.
                animation.removeListener(this)
            }
            1 -> {
                val holder = target as t_2
                // The field is cleared only while it still holds this animation, so a newer
                // animator stored in its place is kept.
                if (holder.e as ValueAnimator? === animation) {
                    holder.e = null
                }
            }
            2 -> {
                super.onAnimationEnd(animation)
                val binding = (target as BindingHost).binding
                ViewUtils.refresh(binding?.contentView)
            }
            3 -> (target as FabOption).visibility = View.GONE
            4 -> (target as FabLabelView).visibility = View.GONE
            5 -> (target as Overlay).visibility = View.GONE
            6 -> {
                val toggle = target as AnimatedToggle
                // The checked state is applied before the pending animator starts, so that
                // animation begins from the updated state.
                toggle.checkable.setChecked(toggle.checkedState)
                toggle.pendingAnimator.start()
            }
            7 -> (target as ExpandableTransformationBehavior).b = null
            8 -> {
                val view = target as TouchableView
                view.setEnabled(true)
                view.inner.setEnabled(true)
            }
            else -> (target as HideBottomViewOnScrollBehavior).c = null
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            8 -> {
                val view = target as TouchableView
                view.setEnabled(false)
                view.inner.setEnabled(false)
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
