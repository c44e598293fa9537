/*
 * Lists for Moxy the one presenter field of EmailConfirmationFragment: the field named "presenter"
 * of type EmailConfirmationPresenter, with null and 10 passed to PresenterFieldBinder as given.
 * The list is created with room for exactly that entry.
 */
package com.qualeren.app.ui.fragment.settings.profile.changeEmail

import app.callback.PresenterFieldBinder

import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter

import java.util.ArrayList

import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `EmailConfirmationFragment$$PresentersBinder` : PresenterBinder<EmailConfirmationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EmailConfirmationFragment>> {
        val presenterFields = ArrayList<PresenterField<in EmailConfirmationFragment>>(1)
        presenterFields.add(PresenterFieldBinder(
            EmailConfirmationPresenter::class.java,
            "presenter",
            null,
            10,
        ))
        return presenterFields
    }
}
