/*
 * Builds the FragmentSplashBinding by inflating fragment_splash, casting its root to
 * ConstraintLayout and finding the required lottieViewSplash child. If the Lottie view is not
 * found, the code throws a NullPointerException that names the resource id. A binding is therefore
 * only returned with both of its views set.
 */
package app.splash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.qualeren.app.R
import app.binding.FragmentSplashBinding
import androidx.viewbinding.ViewBindings

object SplashBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentSplashBinding {
        // Never attaches during inflation; the parent, if any, only gives layout params, and
        // attachToRoot is honoured by the addView below, which needs a non-null root.
        val rootView = inflater.inflate(R.layout.fragment_splash, root, false)
        if (attachToRoot) {
            root!!.addView(rootView)
        }
        val view = rootView
        val constraintLayout = rootView as ConstraintLayout
        var id: Int
        id = R.id.lottieViewSplash
        val lottieViewSplash = ViewBindings.findChildViewById<LottieAnimationView>(
            view,
            id
        ) ?: throwMissing(view, id)
        return FragmentSplashBinding(
            constraintLayout,
            lottieViewSplash
        )
    }

    /**
     * Returns Nothing so it can follow ?: in the lookup.
     */
    private fun throwMissing(view: View, id: Int): Nothing {
        val idName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $idName")
    }
}
