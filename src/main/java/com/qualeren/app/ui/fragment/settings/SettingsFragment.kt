package com.qualeren.app.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapterfactory.createAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsBinding
import app.callback.AdapterItemClickHandler
import app.gallery.GalleryItemDecoration
import app.ui.adapter.LanguageItem
import app.commands.AppView
import app.ui.base.BaseFragment
import app.ui.settings.SettingsBindingInflater
import app.ui.settings.SettingsClickListener
import com.github.terrakok.cicerone.Screen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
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
 * The settings screen as its callers use it: SettingsPresenter's view (AppView, on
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

    /** The language shown, the one updateUiLanguage applies. */
    private var language: Language? = null

    // applyLanguage is the view state's "populateLanguage" (the stored language, shown as LanguageItem shows it).
    override fun applyLanguage(lang: Language) {
        language = lang
        binding.textViewLanguage.text = if (lang == Language.DEFAULT) getString(R.string.theme_default) else lang.localizedName
    }

    override fun updateUiLanguage() {
        language?.let { Lingver.getInstance().setLocale(requireContext(), it.tag, it.region) }
        requireActivity().recreate()
    }

    /**
     * The view state's "showLanguageSelectionDialog" (SettingsClickListener 4): every language in a
     * bottom sheet, [language] marked; a pick is AdapterItemClickHandler 1's.
     */
    override fun showLanguage(language: Language) {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
        val view = layoutInflater.inflate(R.layout.bottom_dialog, null, false)
        dialog.setContentView(view)
        view.setOnClickListener { dialog.cancel() }
        val items = ItemAdapter<GenericItem>()
        val adapter = items.createAdapter()
        adapter.setHasStableIds(true)
        adapter.onClickListener = { v, a, item, position -> AdapterItemClickHandler(1, dialog, this)(v, a, item, position) as Boolean }
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recyclerViewDialog)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(GalleryItemDecoration(requireContext(), R.dimen.baseline_grid_tiny, true))
        items.set(Language.values().map { LanguageItem(it, it == language) })
        BottomSheetBehavior.from(view.parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        view.requireViewById<View>(R.id.layoutDialogContent).applyInsets(bottom = true)
        dialog.show()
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
