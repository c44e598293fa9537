package com.qualeren.app.ui.fragment.settings.profile.changeEmail


import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `EmailConfirmationFragment$$PresentersBinder` : PresenterBinder<EmailConfirmationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EmailConfirmationFragment>> {
        val presenterFields = ArrayList<PresenterField<in EmailConfirmationFragment>>(1)
        presenterFields.add(object : PresenterField<EmailConfirmationFragment>("presenter", null, EmailConfirmationPresenter::class.java) {
            override fun bind(container: EmailConfirmationFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EmailConfirmationPresenter
            }

            override fun providePresenter(delegated: EmailConfirmationFragment): MvpPresenter<*> = EmailConfirmationPresenter()
        })
        return presenterFields
    }
}
