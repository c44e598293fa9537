/*
 * Lets Moxy create and attach the settings fragment's presenter. getPresenterFields returns one
 * field: its providePresenter builds a new SettingsPresenter, and its bind casts the presenter it
 * is given and stores it in the fragment's presenter property.
 */
package com.qualeren.app.ui.fragment.library

import com.qualeren.app.presentation.library.SettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds [SettingsPresenter] to [SettingsFragment.presenter].
 *
 * @see SettingsFragment for details.
 */
class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SettingsFragment>> {
        val presenterFields = ArrayList<PresenterField<in SettingsFragment>>(1)
        presenterFields.add(SettingsPresenterField())
        return presenterFields
    }

    inner class SettingsPresenterField : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {

        override fun bind(delegated: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            delegated.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(delegated: SettingsFragment) = SettingsPresenter()
    }
}
