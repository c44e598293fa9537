/*
 * Inflates the settings layout into a SettingsBinding, checking that each expected child view
 * exists and has the expected widget class before any is handed out. It follows the same shape as
 * the appearance inflater: inflate detached, optionally attach, then walk the ids in a fixed order
 * inside a run block, updating id before each lookup. A missing view leaves the block and reaches
 * the exception at the end. Because the walk stops at the first gap, the message names the first
 * absent view in this order, even if later ones are missing too.
 */
package app.ui.settings

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.google.android.material.switchmaterial.SwitchMaterial
import app.binding.SettingsBinding
import app.binding.ToolbarBinding

 object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, bool: Boolean): SettingsBinding {
        // Inflated with attachToRoot false so the bool flag alone decides attachment; bool true
        // with a null viewGroup makes the !! throw.
        val view = inflater.inflate(R.layout.fragment_settings, viewGroup, false)
        if (bool) {
            viewGroup!!.addView(view)
        }
        // Id of the view being looked up; reported when that view is missing
        var id = R.id.blank1
        run {
            // The six blank views are checked only for presence. Their results are dropped and
            // they do not appear in the binding, yet a missing one still aborts inflation.
            ViewBindings.findChildViewById<View>(view, R.id.blank1) as AppCompatTextView? ?: return@run
            id = R.id.blank2
            ViewBindings.findChildViewById<View>(view, R.id.blank2) as AppCompatTextView? ?: return@run
            id = R.id.blank3
            ViewBindings.findChildViewById<View>(view, R.id.blank3) as AppCompatTextView? ?: return@run
            id = R.id.blank4
            ViewBindings.findChildViewById<View>(view, R.id.blank4) as AppCompatTextView? ?: return@run
            id = R.id.blank5
            ViewBindings.findChildViewById<View>(view, R.id.blank5) as AppCompatTextView? ?: return@run
            id = R.id.blank6
            ViewBindings.findChildViewById<View>(view, R.id.blank6) as AppCompatTextView? ?: return@run
            id = R.id.buttonLogout
            // The casts only absorb nullability: a view that exists with a different class throws
            // ClassCastException here rather than the missing-view error.
            val buttonLogout = ViewBindings.findChildViewById<View>(view, R.id.buttonLogout) as RelativeLayout? ?: return@run
            id = R.id.buttonOpenSubscriptions
            val buttonOpenSubscriptions = ViewBindings.findChildViewById<View>(view, R.id.buttonOpenSubscriptions) as AppCompatTextView? ?: return@run
            id = R.id.buttonProfile
            val buttonProfile = ViewBindings.findChildViewById<View>(view, R.id.buttonProfile) as ConstraintLayout? ?: return@run
            id = R.id.buttonSelectLanguage
            val buttonSelectLanguage = ViewBindings.findChildViewById<View>(view, R.id.buttonSelectLanguage) as ConstraintLayout? ?: return@run
            id = R.id.buttonSelectThemes
            val buttonSelectThemes = ViewBindings.findChildViewById<View>(view, R.id.buttonSelectThemes) as ConstraintLayout? ?: return@run
            id = R.id.buttonSendEmail
            val buttonSendEmail = ViewBindings.findChildViewById<View>(view, R.id.buttonSendEmail) as AppCompatTextView? ?: return@run
            id = R.id.buttonService
            val buttonService = ViewBindings.findChildViewById<View>(view, R.id.buttonService) as AppCompatTextView? ?: return@run
            id = R.id.buttonTestRating
            val buttonTestRating = ViewBindings.findChildViewById<View>(view, R.id.buttonTestRating) as AppCompatTextView? ?: return@run
            // The root comes from the inflated view itself, so the layout's top element must be a
            // FrameLayout; it is cast only after the button lookups succeed.
            val root = view as FrameLayout
            id = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayout? ?: return@run
            id = R.id.imageViewLanguage
            // The image views, like the label text views further down, are verified but not kept.
            ViewBindings.findChildViewById<View>(view, R.id.imageViewLanguage) as AppCompatImageView? ?: return@run
            id = R.id.imageViewLogout
            ViewBindings.findChildViewById<View>(view, R.id.imageViewLogout) as AppCompatImageView? ?: return@run
            id = R.id.imageViewProfile
            ViewBindings.findChildViewById<View>(view, R.id.imageViewProfile) as AppCompatImageView? ?: return@run
            id = R.id.imageViewSubscription
            ViewBindings.findChildViewById<View>(view, R.id.imageViewSubscription) as AppCompatImageView? ?: return@run
            id = R.id.imageViewTheme
            ViewBindings.findChildViewById<View>(view, R.id.imageViewTheme) as AppCompatImageView? ?: return@run
            id = R.id.progressView
            val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressView) as ProgressView? ?: return@run
            id = R.id.subscriptionInfo
            val subscriptionInfo = ViewBindings.findChildViewById<View>(view, R.id.subscriptionInfo) as RelativeLayout? ?: return@run
            id = R.id.switchVibro
            // switchVibro is the only toggle in the binding; SettingsClickListener reads its
            // isChecked state through this binding when the vibration option is tapped.
            val switchVibro = ViewBindings.findChildViewById<View>(view, R.id.switchVibro) as SwitchMaterial? ?: return@run
            id = R.id.textViewLanguage
            val textViewLanguage = ViewBindings.findChildViewById<View>(view, R.id.textViewLanguage) as AppCompatTextView? ?: return@run
            id = R.id.textViewLanguageLabel
            ViewBindings.findChildViewById<View>(view, R.id.textViewLanguageLabel) as AppCompatTextView? ?: return@run
            id = R.id.textViewLogoutEmail
            val textViewLogoutEmail = ViewBindings.findChildViewById<View>(view, R.id.textViewLogoutEmail) as AppCompatTextView? ?: return@run
            id = R.id.textViewLogoutLabel
            ViewBindings.findChildViewById<View>(view, R.id.textViewLogoutLabel) as AppCompatTextView? ?: return@run
            id = R.id.textViewProfileLabel
            ViewBindings.findChildViewById<View>(view, R.id.textViewProfileLabel) as AppCompatTextView? ?: return@run
            id = R.id.textViewProfileName
            val textViewProfileName = ViewBindings.findChildViewById<View>(view, R.id.textViewProfileName) as AppCompatTextView? ?: return@run
            id = R.id.textViewSubscriptionDate
            val textViewSubscriptionDate = ViewBindings.findChildViewById<View>(view, R.id.textViewSubscriptionDate) as AppCompatTextView? ?: return@run
            id = R.id.textViewSubscriptionLabel
            ViewBindings.findChildViewById<View>(view, R.id.textViewSubscriptionLabel) as AppCompatTextView? ?: return@run
            id = R.id.textViewTheme
            val textViewTheme = ViewBindings.findChildViewById<View>(view, R.id.textViewTheme) as AppCompatTextView? ?: return@run
            id = R.id.textViewThemeLabel
            ViewBindings.findChildViewById<View>(view, R.id.textViewThemeLabel) as AppCompatTextView? ?: return@run
            id = R.id.toolbar
            // The toolbar is found as a plain View with no type cast and passed to
            // ToolbarBinding.bind; the settings binding holds that nested binding rather than the
            // toolbar view.
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: return@run
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            // Arguments are positional, so their order must match SettingsBinding's parameter list
            // exactly; swapping two views of the same class would still compile but bind the wrong
            // widget.
            return SettingsBinding(
                root, buttonLogout, buttonOpenSubscriptions, buttonProfile,
                buttonSelectLanguage, buttonSelectThemes, buttonSendEmail, buttonService, buttonTestRating,
                root, content, progressView, subscriptionInfo,
                switchVibro, textViewLanguage, textViewLogoutEmail, textViewProfileName, textViewSubscriptionDate,
                textViewTheme, toolbarBinding
            )
        }
        // Reached only when a lookup failed. id still holds that lookup's id, and getResourceName
        // turns it into a package:type/name string for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
