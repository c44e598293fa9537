package app.ui.settings

import android.view.LayoutInflater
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
import util.findChildView

 /**
  * Builds SettingsBinding from fragment_settings. Every id checked below must exist with the
  * expected type, including labels, icons and blanks that the binding does not keep.
  */
 object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, bool: Boolean): SettingsBinding {
        // Inflated with attach set to false, so attaching is controlled only by bool.
        val view = inflater.inflate(R.layout.fragment_settings, viewGroup, false)
        if (bool) {
            // When bool is true, viewGroup must be non-null, or !! throws.
            viewGroup!!.addView(view)
        }
        // Id of the view being looked up; reported when that view is missing
        var id = R.id.blank1
        // A null lookup, or a view of another type, exits through return@run; the cast to a
        // nullable type makes the wrong type give null. Only a complete set of views reaches the
        // return.
        run {
            // blank1 to blank6 are checked for presence and type only and are then dropped.
            findChildView(R.id.blank1, view) as AppCompatTextView? ?: return@run
            id = R.id.blank2
            findChildView(R.id.blank2, view) as AppCompatTextView? ?: return@run
            id = R.id.blank3
            findChildView(R.id.blank3, view) as AppCompatTextView? ?: return@run
            id = R.id.blank4
            findChildView(R.id.blank4, view) as AppCompatTextView? ?: return@run
            id = R.id.blank5
            findChildView(R.id.blank5, view) as AppCompatTextView? ?: return@run
            id = R.id.blank6
            findChildView(R.id.blank6, view) as AppCompatTextView? ?: return@run
            id = R.id.buttonLogout
            val buttonLogout = findChildView(R.id.buttonLogout, view) as RelativeLayout? ?: return@run
            id = R.id.buttonOpenSubscriptions
            val buttonOpenSubscriptions = findChildView(R.id.buttonOpenSubscriptions, view) as AppCompatTextView? ?: return@run
            id = R.id.buttonProfile
            val buttonProfile = findChildView(R.id.buttonProfile, view) as ConstraintLayout? ?: return@run
            id = R.id.buttonSelectLanguage
            val buttonSelectLanguage = findChildView(R.id.buttonSelectLanguage, view) as ConstraintLayout? ?: return@run
            id = R.id.buttonSelectThemes
            val buttonSelectThemes = findChildView(R.id.buttonSelectThemes, view) as ConstraintLayout? ?: return@run
            id = R.id.buttonSendEmail
            val buttonSendEmail = findChildView(R.id.buttonSendEmail, view) as AppCompatTextView? ?: return@run
            id = R.id.buttonService
            val buttonService = findChildView(R.id.buttonService, view) as AppCompatTextView? ?: return@run
            id = R.id.buttonTestRating
            val buttonTestRating = findChildView(R.id.buttonTestRating, view) as AppCompatTextView? ?: return@run
            // The inflated root must itself be a FrameLayout. Otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            val root = view as FrameLayout
            id = R.id.content
            val content = findChildView(R.id.content, view) as LinearLayout? ?: return@run
            id = R.id.imageViewLanguage
            // The icon and label checks below also only enforce presence and type. Nothing from
            // them goes into the binding.
            findChildView(R.id.imageViewLanguage, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewLogout
            findChildView(R.id.imageViewLogout, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewProfile
            findChildView(R.id.imageViewProfile, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewSubscription
            findChildView(R.id.imageViewSubscription, view) as AppCompatImageView? ?: return@run
            id = R.id.imageViewTheme
            findChildView(R.id.imageViewTheme, view) as AppCompatImageView? ?: return@run
            id = R.id.progressView
            val progressView = findChildView(R.id.progressView, view) as ProgressView? ?: return@run
            id = R.id.subscriptionInfo
            val subscriptionInfo = findChildView(R.id.subscriptionInfo, view) as RelativeLayout? ?: return@run
            id = R.id.switchVibro
            val switchVibro = findChildView(R.id.switchVibro, view) as SwitchMaterial? ?: return@run
            id = R.id.textViewLanguage
            val textViewLanguage = findChildView(R.id.textViewLanguage, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewLanguageLabel
            findChildView(R.id.textViewLanguageLabel, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewLogoutEmail
            val textViewLogoutEmail = findChildView(R.id.textViewLogoutEmail, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewLogoutLabel
            findChildView(R.id.textViewLogoutLabel, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewProfileLabel
            findChildView(R.id.textViewProfileLabel, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewProfileName
            val textViewProfileName = findChildView(R.id.textViewProfileName, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewSubscriptionDate
            val textViewSubscriptionDate = findChildView(R.id.textViewSubscriptionDate, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewSubscriptionLabel
            findChildView(R.id.textViewSubscriptionLabel, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewTheme
            val textViewTheme = findChildView(R.id.textViewTheme, view) as AppCompatTextView? ?: return@run
            id = R.id.textViewThemeLabel
            findChildView(R.id.textViewThemeLabel, view) as AppCompatTextView? ?: return@run
            id = R.id.toolbar
            // No cast here because the view is handed to ToolbarBinding.bind.
            val toolbar = findChildView(R.id.toolbar, view) ?: return@run
            val toolbarBinding = ToolbarBinding.bind(toolbar)
            // Arguments are positional and must follow the constructor order. root is passed
            // twice, once as the root and once as its own field.
            return SettingsBinding(
                root, buttonLogout, buttonOpenSubscriptions, buttonProfile,
                buttonSelectLanguage, buttonSelectThemes, buttonSendEmail, buttonService, buttonTestRating,
                root, content, progressView, subscriptionInfo,
                switchVibro, textViewLanguage, textViewLogoutEmail, textViewProfileName, textViewSubscriptionDate,
                textViewTheme, toolbarBinding
            )
        }
        // id always comes from R.id, so it resolves to a resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
