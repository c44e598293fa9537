/*
 * Tells Moxy how to create SettingsPresenter and where to put it, through the single field
 * returned by getPresenterFields.
 */
package com.qualeren.app.ui.fragment.settings

import com.qualeren.app.presentation.settings.SettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds [SettingsPresenter] to [SettingsFragment.presenter] (Moxy looks binders up by this name).
 */
class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SettingsFragment>> =
        listOf(object : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
            override fun bind(container: SettingsFragment, presenter: MvpPresenter<*>) {
                // A presenter of another class makes this cast throw ClassCastException.
                container.presenter = presenter as SettingsPresenter
            }

            // Each call makes a new SettingsPresenter; the fragment argument is ignored.
            override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> = SettingsPresenter()
        })
}
