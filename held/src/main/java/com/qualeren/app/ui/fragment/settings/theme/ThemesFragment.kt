package com.qualeren.app.ui.fragment.settings.theme

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import app.binding.ThemesBinding
import com.qualeren.app.R
import com.qualeren.app.presentation.settings.theme.ThemesPresenter
import com.qualeren.domain.model.enums.AppTheme
import moxy.presenter.InjectPresenter
import nightmode.NightModeUtils
import app.settings.theme.ThemeView
import app.ui.themes.ThemesBindingInflater
import ui.AdapterUpdater
import utils.InsetsUtils

class ThemesFragment : BaseFragment<ThemesBinding>(), ThemeView {
    override val bindingInflater = ThemesBindingInflater.INFLATER
    @InjectPresenter lateinit var presenter: ThemesPresenter

    /**
     * Each AppTheme maps to its own NightModeUtils mode; a new enum value makes this when
     * non-exhaustive and fails to compile.
     */
    override fun setTheme(theme: AppTheme) {
        when (theme) {
            AppTheme.LIGHT -> NightModeUtils.setNightMode(1)
            AppTheme.DARK -> NightModeUtils.setNightMode(2)
            AppTheme.SYSTEM -> NightModeUtils.setNightMode(-1)
        }
    }

    override fun showProgress() {
        // binding is only non-null while the view exists, so calling this after the view is
        // destroyed throws.
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InsetsUtils.applyInsets(binding!!.contentLayout, 0, 0, 247)
        InsetsUtils.applyInsets(binding!!.toolbar.toolbarContainer, 0, 0, 253)
        AdapterUpdater.setNavigationBarColor(this, R.color.navigationBarColorExtra)

        with(binding!!.toolbar) {
            headerView.setText(R.string.theme)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener { onRefresh() }
        }

        binding!!.themeLight.setOnClickListener {
            presenter.onThemeSelected(AppTheme.LIGHT)
        }
        binding!!.themeDark.setOnClickListener {
            presenter.onThemeSelected(AppTheme.DARK)
        }
        binding!!.themeSystem.setOnClickListener {
            presenter.onThemeSelected(AppTheme.SYSTEM)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    override fun applyTheme(chosenTheme: AppTheme) {
        // One flag per row, index-aligned with views below; exactly one ends up true.
        val booleans = arrayListOf(false, false, false)
        val views = listOf(binding!!.themeLight, binding!!.themeDark, binding!!.themeSystem)
        // chosenTheme.id indexes both lists, so ids must run 0, 1, 2 in the order light, dark,
        // system; any other id throws IndexOutOfBoundsException.
        booleans[chosenTheme.id] = true

        views.forEachIndexed { index, view ->
            val img = if (booleans[index])
                resources.getDrawable(R.drawable.ic_theme_checker_active, requireActivity().theme)
            else resources.getDrawable(R.drawable.ic_theme_checker_inactive, requireActivity().theme)
            // The checker goes in the end (right) slot; the null slots clear any other compound
            // drawables.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        }
    }
}
