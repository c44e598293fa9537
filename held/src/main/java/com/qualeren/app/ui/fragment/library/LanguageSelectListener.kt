/*
 * Handles a click on a row of the language list. For a LanguageItem it dismisses the dialog, hides
 * the progress view and starts the presenter's language change in presenterScope, then returns
 * true; for any other item it returns false and does nothing.
 */
package com.qualeren.app.ui.fragment.library

import android.view.View
import kotlinx.coroutines.launch
import m.h.b.d.h.d
import m.l.a.c
import m.l.a.k_2
import modules.main.app.screens.items.LanguageItem
import moxy.presenterScope

/**
 * [LanguageSelectListener] handles the language chosen in the dialog.
 *
 * @property dialog - is dialog instance.
 * @property fragment - is [SettingsFragment] reference.
 */
class LanguageSelectListener(
    private val dialog: d,
    private val fragment: SettingsFragment
) : (View?, c<k_2<*>>, k_2<*>, Int) -> Boolean {

    override fun invoke(view: View?, adapter: c<k_2<*>>, item: k_2<*>, position: Int): Boolean {
        return when (item) {
            is LanguageItem -> {
                dialog.dismiss()
                val presenter = fragment.presenter
                val language = item.language
                presenter.viewState.hideProgress()
                // changeLanguage runs in a launched coroutine, so invoke returns true without
                // waiting for the change to finish.
                presenter.presenterScope.launch {
                    presenter.changeLanguage(language)
                }
                true
            }
            else -> false
        }
    }
}
