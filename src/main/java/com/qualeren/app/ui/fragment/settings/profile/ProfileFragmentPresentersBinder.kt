package com.qualeren.app.ui.fragment.settings.profile


import com.qualeren.app.presentation.settings.profile.ProfilePresenter

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenterFields = ArrayList<PresenterField<in ProfileFragment>>(1)
        presenterFields.add(object : PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {
            override fun bind(container: ProfileFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as ProfilePresenter
            }

            override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> = ProfilePresenter()
        })
        return presenterFields
    }
}
