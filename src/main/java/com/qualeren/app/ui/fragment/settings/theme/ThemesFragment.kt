/*
 * Settings screen where the user picks a light, dark or system-following theme and sees which one
 * is chosen. Taps on the three rows go to ThemesPresenter.changeTheme. The presenter answers
 * through the ThemeView methods: setTheme switches AppCompat's app-wide night mode, applyTheme
 * moves the checker icon to the chosen row, and setOptionsAvailability enables or disables the
 * dark and system rows. Every method reads the binding with !!, so it may only run while the
 * binding is non-null.
 */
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
import androidx.appcompat.app.AppCompatDelegate
import app.settings.theme.ThemeView
import app.ui.themes.ThemesBindingInflater
import extensions.setNavigationBarColor
import insets.applyInsets

class ThemesFragment : BaseFragment<ThemesBinding>(), ThemeView {
    override val bindingInflater = ThemesBindingInflater.INFLATER
    @InjectPresenter lateinit var presenter: ThemesPresenter

    /**
     * Maps each theme to a global AppCompat night mode, with DEFAULT deferring to the system
     * setting. The call applies to the whole app, so running activities may be recreated to show
     * the new mode.
     */
    override fun setTheme(theme: AppTheme) {
        when (theme) {
            AppTheme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppTheme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppTheme.DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    override fun showProgress() {
        binding!!.progressView.show(false)
    }

    override fun hideProgress() {
        binding!!.progressView.hide(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.content.applyInsets(bottom = true)
        binding!!.toolbar.constraintRoot.applyInsets(top = true)
        setNavigationBarColor(R.color.navigationBarColorExtra)

        with(binding!!.toolbar) {
            headerView.setText(R.string.theme)
            buttonToolbarLeft.visibility = View.VISIBLE
            buttonToolbarLeft.setImageResource(R.drawable.ic_back)
            buttonToolbarLeft.setOnClickListener { onRefresh() }
        }

        binding!!.lightTheme.setOnClickListener {
            presenter.changeTheme(AppTheme.LIGHT)
        }
        binding!!.darkTheme.setOnClickListener {
            presenter.changeTheme(AppTheme.DARK)
        }
        binding!!.defaultTheme.setOnClickListener {
            presenter.changeTheme(AppTheme.DEFAULT)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    override fun applyTheme(chosenTheme: AppTheme) {
        // There is one flag per row, in the same order as views below. chosenTheme.id is the
        // index, so it must be 0, 1 or 2: an id of 1 marks only darkTheme as active, and any other
        // id throws IndexOutOfBoundsException.
        val booleans = arrayListOf(false, false, false)
        val views = listOf(binding!!.lightTheme, binding!!.darkTheme, binding!!.defaultTheme)
        booleans[chosenTheme.id] = true

        views.forEachIndexed { index, view ->
            val img = if (booleans[index])
                resources.getDrawable(R.drawable.ic_theme_checker_active, requireActivity().theme)
            else resources.getDrawable(R.drawable.ic_theme_checker_inactive, requireActivity().theme)
            // Sets all four compound drawables at once, so the checker sits in the right-hand slot
            // and the left, top and bottom slots are cleared.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        }
    }

    // The dark and system themes are premium options (ThemesPresenter: premium or a running subscription).
    override fun setOptionsAvailability(available: Boolean) {
        binding!!.darkTheme.isEnabled = available
        binding!!.defaultTheme.isEnabled = available
    }
}
