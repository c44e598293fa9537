package com.qualeren.app.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SettingsBinding
import app.commands.AppView
import app.ui.base.BaseFragment
import app.ui.settings.SettingsBindingInflater
import app.ui.settings.SettingsClickListener
import com.github.terrakok.cicerone.Screen
import com.qualeren.app.R
import com.qualeren.app.presentation.settings.SettingsPresenter
import com.qualeren.domain.model.User
import com.qualeren.domain.model.UserSettings
import com.qualeren.domain.model.enums.Language
import com.yariksoffice.lingver.Lingver
import insets.applyInsets
import java.text.DateFormat
import java.util.Date
import moxy.presenter.InjectPresenter

/**
 * The settings screen (job 17) as its callers use it: SettingsPresenter's view (AppView, on
 * fragment_settings through SettingsBindingInflater), the buttons' SettingsClickListener (kinds
 * 0 to 9, set here), ActionCallback 3 (sign-out) and ClickHandler 5 (sync) on [binding], [presenter] and
 * [stateHolder]. No file holds it; written from those callers.
 */
class SettingsFragment : BaseFragment<SettingsBinding>(), AppView {

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding = SettingsBindingInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        binding.toolbar.headerView.setText(R.string.settings)
        binding.toolbar.buttonToolbarLeft.visibility = View.VISIBLE
        binding.toolbar.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        // SettingsClickListener's cases, each on the button its action names.
        listOf(
            binding.toolbar.buttonToolbarLeft, binding.buttonOpenSubscriptions, binding.subscriptionInfo,
            binding.buttonSelectThemes, binding.buttonSelectLanguage, binding.buttonSendEmail, binding.switchVibro,
            binding.buttonLogout, binding.buttonProfile, binding.buttonService,
        ).forEachIndexed { case, button -> button.setOnClickListener(SettingsClickListener(this, case)) }
    }

    /** Opens [data] over the settings in their flow: a screen, or an outside activity (NavLinkCommand). */
    fun navigate(data: Screen) = router.navigateTo(data)

    override fun applyLanguage(lang: Language) {
        Lingver.getInstance().setLocale(requireContext(), lang.tag, lang.region)
    }

    override fun updateUiLanguage() {
        requireActivity().recreate()
    }

    override fun showLanguage(language: Language) {
        binding.textViewLanguage.text = language.localizedName
    }

    override fun showTimestamp(timestamp: Long?) {
        binding.textViewSubscriptionDate.text = timestamp?.let { DateFormat.getDateInstance().format(Date(it)) } ?: ""
    }

    // A session without an e-mail (LoginState.email) shows none.
    override fun showText(text: String?) {
        binding.textViewLogoutEmail.text = text
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showSettings(settings: UserSettings) {
        binding.textViewTheme.setText(settings.theme.nameRes)
        binding.switchVibro.isChecked = settings.vibrate
    }

    override fun showUser(user: User) {
        binding.textViewProfileName.text = user.name
    }
}
