/*
 * Reacts to global layout passes, with kind choosing both the target's type and the action. target
 * is cast to that type, so a mismatched pair throws ClassCastException. Kinds 0, 1 and 4, and any
 * kind not listed, read the root window insets of the fragment's binding and run its MotionLayout
 * transition to the end. They pass a completion runnable only while the soft keyboard is visible.
 * Kinds 2 and 3 hand the target to a static method of its own class.
 */
package ef

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.monetization.ads.nativeads.CustomizableMediaView
import com.qualeren.app.databinding.FragmentAuthByEmailBinding as AuthByEmailBinding
import com.qualeren.app.databinding.FragmentCodeEnterBinding as CodeEnterBinding
import com.qualeren.app.databinding.FragmentDeleteProfileBinding as DeleteProfileBinding
import app.binding.EmailConfirmationBinding
import app.auth.ui.DelayedViewRunnable
import app.tasks.DispatchRunnable
import yads.q0_2

/**
 * onGlobalLayout runs on every layout pass this listener receives, so the transition may be
 * requested repeatedly with the same kind.
 */
class MotionStartLayoutListener(@JvmField val target: Any, @JvmField val kind: Int): ViewTreeObserver.OnGlobalLayoutListener {
    /** CodeEnterFragment's form (the kinds above 4 are its). */
    constructor(target: CodeEnterFragment) : this(target, 5)

    override fun onGlobalLayout() {
        when(kind){
            0 -> {
                (target as EmailConfirmationFragment).let {
                    // Any exception while reading the binding or the insets abandons this pass
                    // without a transition. A null inset result is treated as "keyboard hidden" by
                    // the == true check below.
                    val windowInsets = try {
                        ViewCompat.getRootWindowInsets((it.binding as EmailConfirmationBinding).root)
                    } catch (e: Exception) {
                        return
                    }
                    // With the keyboard shown, the transition gets a completion callback
                    if (windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
                        // The runnable goes to transitionToEnd as its completion callback, so it
                        // runs only in the keyboard-visible branch.
                        val runnable = DispatchRunnable(it, 14)
                        (it.binding as EmailConfirmationBinding).motionLayout.transitionToEnd(runnable)
                    } else {
                        (it.binding as EmailConfirmationBinding).motionLayout.transitionToEnd()
                    }
                }
            }
            1 -> {
                (target as DeleteProfileFragment).let {
                    val windowInsets = try {
                        ViewCompat.getRootWindowInsets((it.binding as DeleteProfileBinding).root)
                    } catch (e: Exception) {
                        return
                    }
                    if (windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
                        // Same as kind 0, but for the delete-profile screen, with its own runnable
                        // kind.
                        val runnable = DispatchRunnable(it, 16)
                        (it.binding as DeleteProfileBinding).motionLayout.transitionToEnd(runnable)
                    } else {
                        (it.binding as DeleteProfileBinding).motionLayout.transitionToEnd()
                    }
                }
            }
            2 -> {
                // The target is forwarded unchanged to the static b method of its own class.
                CustomizableMediaView.b(target as CustomizableMediaView)
            }
            3 -> {
                // The target is forwarded unchanged to the static a method of its own class.
                q0_2.a(target as q0_2)
            }
            4 -> {
                (target as AuthByEmailFragment).let {
                    val windowInsets = try {
                        ViewCompat.getRootWindowInsets((it.binding as AuthByEmailBinding).root)
                    } catch (e: Exception) {
                        return
                    }
                    if (windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
                        // The auth screens use DelayedViewRunnable as the completion callback
                        // instead of DispatchRunnable.
                        val runnable = DelayedViewRunnable(it, 0)
                        (it.binding as AuthByEmailBinding).motionLayout.transitionToEnd(runnable)
                    } else {
                        (it.binding as AuthByEmailBinding).motionLayout.transitionToEnd()
                    }
                }
            }
            else -> {
                (target as CodeEnterFragment).let {
                    // Every kind outside 0 to 4 lands here, including 5 from the secondary
                    // constructor and any negative value.
                    val windowInsets = try {
                        ViewCompat.getRootWindowInsets((it.binding as CodeEnterBinding).root)
                    } catch (e: Exception) {
                        return
                    }
                    if (windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
                        val runnable = DelayedViewRunnable(it, 2)
                        (it.binding as CodeEnterBinding).motionLayout.transitionToEnd(runnable)
                    } else {
                        (it.binding as CodeEnterBinding).motionLayout.transitionToEnd()
                    }
                }
            }
        }
    }
}
