/*
 * Lists for Moxy the single presenter field of ChangeEmailFragment: the field named "presenter" of
 * type ChangeEmailPresenter, with null and 9 passed to PresenterFieldBinder unchanged. The list is
 * sized for that one entry.
 */
package com.qualeren.app.ui.fragment.settings.profile.changeEmail

import app.callback.PresenterFieldBinder

import com.qualeren.app.presentation.settings.profile.changeEmail.ChangeEmailPresenter

import java.util.ArrayList

import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `ChangeEmailFragment$$PresentersBinder` : PresenterBinder<ChangeEmailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChangeEmailFragment>> {
        val presenterFields = ArrayList<PresenterField<in ChangeEmailFragment>>(1)
        presenterFields.add(PresenterFieldBinder(
            ChangeEmailPresenter::class.java,
            "presenter",
            null,
            9,
        ))
        return presenterFields
    }
}
