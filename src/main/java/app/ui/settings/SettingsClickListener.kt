/*
 * Dispatches clicks on the settings screen by caseIndex, which is fixed when the listener is
 * created. Each value maps to one action: going back, opening a screen, starting a presenter
 * coroutine, composing a support email or confirming logout. Any caseIndex outside 0 to 8 opens
 * the service screen. The vibration case reads the switch through the fragment's SettingsBinding,
 * so that binding must exist when the click arrives.
 */
package app.ui.settings

import app.screens.ScreenFactory
import dialogs.showDialog
import android.os.Build
import android.view.View
import app.binding.SettingsBinding
import app.callback.CallbackDispatcher
import app.commands.AppView
import app.commands.SettingsLoadCoroutine
import app.listeners.ActionCallback
import app.messages.SystemMessenger
import app.subscriptions.InactiveSubscriptionFragment
import app.ui.service.ServiceFragment
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.SettingsFragment
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.app.ui.fragment.settings.theme.ThemesFragment
import dialog.DialogAction
import dialog.DialogType
import kotlinx.coroutines.launch
import mail.MailTarget
import moxy.presenterScope
import navigation.NavLinkCommand
import util.isNetworkAvailable

 class SettingsClickListener(private val fragment: SettingsFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> fragment.router.back()
            1 -> {
                val context = fragment.requireContext()
                // With no network, only a message is shown. Otherwise the subscriptions screen
                // opens only while presenter.subscriptionsRequest is null, so a tap made while it
                // is set does nothing.
                if (!context.isNetworkAvailable) fragment.stateHolder.showMessageRes(R.string.network_error) else {
                    val presenter = fragment.presenter
                    if (presenter.subscriptionsRequest == null) {
                        (presenter.viewState as AppView).navigate(ScreenFactory.create(SubscriptionsFragment::class))
                    }
                }
            }
            2 -> fragment.navigate(data = ScreenFactory.create(InactiveSubscriptionFragment::class))
            3 -> fragment.router.navigateTo(screen = ScreenFactory.create(ThemesFragment::class))
            4 -> {
                val presenter = fragment.presenter
                presenter.presenterScope.launch(block = SettingsLoadCoroutine(presenter, null, 3))
            }
            5 -> {
                val email = fragment.getString(R.string.support_email)
                // The subject template is filled with a fixed app version string and the device's
                // Android release.
                val subject = fragment.getString(R.string.email_subject_template, "3.6.5(351)", Build.VERSION.RELEASE)
                fragment.navigate(data = NavLinkCommand("actionMailTo", MailTarget(11, email, subject)))
            }
            6 -> {
                val presenter = fragment.presenter
                // The switch state is read before launching, so the coroutine receives the value
                // at click time; showProgress runs first on the calling thread, and binding!!
                // throws if the binding is null.
                val checked = (fragment.binding!! as SettingsBinding).switchVibro.isChecked
                (presenter.viewState as AppView).showProgress()
                presenter.presenterScope.launch { presenter.setVibration(checked) }
            }
            7 -> {
                val context = fragment.requireContext()
                // Logout also needs the network. The confirmation dialog offers cancel and logout,
                // and only the logout action is given the fragment to call back into.
                if (!context.isNetworkAvailable) fragment.stateHolder.showMessageRes(R.string.network_error) else {
                    fragment.requireContext().showDialog(type = DialogType.DEFAULT, header = fragment.getString(R.string.logout_title),
                        message = fragment.getString(R.string.logout_description), actions = listOf(
                            DialogAction(fragment.getString(R.string.cancel), CallbackDispatcher(9)),
                            DialogAction(fragment.getString(R.string.logout), ActionCallback(fragment, 3))
                        )
                    )
                }
            }
            8 -> fragment.navigate(data = ScreenFactory.create(ProfileFragment::class))
            else -> fragment.navigate(data = ScreenFactory.create(ServiceFragment::class))
        }
    }
}
