/*
 * Builds a FragmentSubscriptionsBinding as a function object that takes an inflater, an optional
 * parent and an attach flag. invoke always inflates without attaching, adds the view to the parent
 * itself when asked, then hands the root to bindView. bindView looks up each required child by ID,
 * casts it to its expected widget type and fails fast through missing on the first absent one. The
 * toolbar child is bound through ToolbarBinding instead of being cast.
 */
package app.subscriptions

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentSubscriptionsBinding
import app.binding.ToolbarBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.google.android.material.card.MaterialCardView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Inflates `fragment_subscriptions` and binds its views to [FragmentSubscriptionsBinding].
 */
internal object SubscriptionsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionsBinding {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentSubscriptionsBinding {
        // Passing false stops inflate from attaching, so it returns the inflated root itself
        // rather than the parent; attaching is done separately on the next line.
        val view = inflater.inflate(R.layout.fragment_subscriptions, group, false)
        // group!! throws NullPointerException when attachToParent is true but no parent was given;
        // a null group is accepted only when the flag is false.
        if (attachToParent) group!!.addView(view)
        return bindView(view)
    }

    /**
     * Children are looked up in a fixed order, and id is reassigned before each lookup so missing
     * reports the ID that failed. A view that is found but has a different type fails the cast
     * with ClassCastException instead of reaching missing.
     */
    private fun bindView(view: View): FragmentSubscriptionsBinding {
        var id = R.id.annualButton
        val annualButton = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView?
            ?: return missing(view, id)
        id = R.id.annualPriceHolder
        val annualPriceHolder = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.buttonContinue
        val buttonContinue = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.checkBoxAnnual
        val checkBoxAnnual = ViewBindings.findChildViewById<View>(view, id) as AppCompatCheckBox?
            ?: return missing(view, id)
        id = R.id.checkBoxMonthly
        val checkBoxMonthly = ViewBindings.findChildViewById<View>(view, id) as AppCompatCheckBox?
            ?: return missing(view, id)
        // The root is cast to FrameLayout without a check; a layout whose root is another type
        // throws ClassCastException here.
        val root = view as FrameLayout
        id = R.id.content
        val content = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            ?: return missing(view, id)
        id = R.id.dots_indicator
        val dotsIndicator = ViewBindings.findChildViewById<View>(view, id) as DotsIndicator?
            ?: return missing(view, id)
        id = R.id.freeTrialDays
        val freeTrialDays = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.layoutToolbarContainer
        val layoutToolbarContainer = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
            ?: return missing(view, id)
        id = R.id.monthlyButton
        val monthlyButton = ViewBindings.findChildViewById<View>(view, id) as MaterialCardView?
            ?: return missing(view, id)
        id = R.id.monthlyPriceHolder
        val monthlyPriceHolder = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.progressView
        val progressView = ViewBindings.findChildViewById<View>(view, id) as ProgressView?
            ?: return missing(view, id)
        id = R.id.restorePurchaseButton
        val restorePurchaseButton = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.slider
        val slider = ViewBindings.findChildViewById<View>(view, id) as ViewPager2?
            ?: return missing(view, id)
        id = R.id.subscriptionDescriptionTextView
        val subscriptionDescriptionTextView = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
            ?: return missing(view, id)
        id = R.id.toolbar
        // The toolbar alone is kept as a plain View, because ToolbarBinding.bind wraps it instead
        // of a widget cast.
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            ?: return missing(view, id)
        val toolbar = ToolbarBinding.bind(toolbarView)
        // root is passed twice: once as the binding's root and again in the slot that follows
        // checkBoxMonthly, so both fields hold the same FrameLayout.
        return FragmentSubscriptionsBinding(
            root,
            annualButton,
            annualPriceHolder,
            buttonContinue,
            checkBoxAnnual,
            checkBoxMonthly,
            root,
            content,
            dotsIndicator,
            freeTrialDays,
            layoutToolbarContainer,
            monthlyButton,
            monthlyPriceHolder,
            progressView,
            restorePurchaseButton,
            slider,
            subscriptionDescriptionTextView,
            toolbar,
        )
    }

    /**
     * Its return type only lets callers write ?: return missing(...). It never returns and always
     * throws with the full resource name of the ID, in the form <package>:id/slider.
     */
    private fun missing(view: View, @IdRes id: Int): FragmentSubscriptionsBinding {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
