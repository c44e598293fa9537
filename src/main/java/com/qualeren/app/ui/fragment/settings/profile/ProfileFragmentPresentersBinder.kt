/*
 * Tells Moxy which presenter fields ProfileFragment has: a one-element list describing the field
 * named "presenter" of type ProfilePresenter, with null and 7 passed on to PresenterFieldBinder as
 * given.
 */
package com.qualeren.app.ui.fragment.settings.profile

import app.callback.PresenterFieldBinder

import com.qualeren.app.presentation.settings.profile.ProfilePresenter

import java.util.ArrayList

import moxy.PresenterBinder
import moxy.presenter.PresenterField

//generated code
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenterFields = ArrayList<PresenterField<in ProfileFragment>>(1)
        presenterFields.add(PresenterFieldBinder(
            ProfilePresenter::class.java,
            "presenter",
            null,
            7,
        ))
        return presenterFields
    }
}
