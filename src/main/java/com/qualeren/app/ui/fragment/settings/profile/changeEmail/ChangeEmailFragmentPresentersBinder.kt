package com.qualeren.app.ui.fragment.settings.profile.changeEmail


import com.qualeren.app.presentation.settings.profile.changeEmail.ChangeEmailPresenter

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `ChangeEmailFragment$$PresentersBinder` : PresenterBinder<ChangeEmailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeEmailFragment>> {
        val presenterFields = ArrayList<PresenterField<in ChangeEmailFragment>>(1)
        presenterFields.add(object : PresenterField<ChangeEmailFragment>("presenter", null, ChangeEmailPresenter::class.java) {
            override fun bind(container: ChangeEmailFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as ChangeEmailPresenter
            }

            override fun providePresenter(delegated: ChangeEmailFragment): MvpPresenter<*> = ChangeEmailPresenter()
        })
        return presenterFields
    }
}
