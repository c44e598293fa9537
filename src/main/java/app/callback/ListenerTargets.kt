package app.callback

import android.text.Spanned
import app.binding.SettingsBinding
import app.subscriptions.InactiveSubscriptionFragment
import app.subscriptions.ProviderLinkSpan

/**
 * The settings screen's sync control as ClickHandler kind 5 names it. The settings layout
 * (SettingsBindingInflater) binds no separate sync button: a running sync shows the screen's
 * progress view, so the sync is available again once it is hidden.
 */
class SettingsSyncButton(private val binding: SettingsBinding) {
    fun setAvailable(available: Boolean) {
        if (available) binding.progressView.hide(false) else binding.progressView.show(false)
    }
}

val SettingsBinding.syncButton: SettingsSyncButton
    get() = SettingsSyncButton(this)

/**
 * The inactive-subscription screen's action as SwitchClickListener kind 5 names it: activating
 * opens the store's subscriptions page, what the screen's ProviderLinkSpan does.
 */
class InactiveSubscriptionActions(private val fragment: InactiveSubscriptionFragment) {
    fun onActivateClick() {
        val message = fragment.binding.activeMessage
        val text = message.text as? Spanned ?: return
        text.getSpans(0, text.length, ProviderLinkSpan::class.java).firstOrNull()?.onClick(message)
    }
}

val InactiveSubscriptionFragment.presenter: InactiveSubscriptionActions
    get() = InactiveSubscriptionActions(this)
