/*
 * Gives Moxy the single presenter field of the delete-profile fragment: a PresenterFieldBinder for
 * DeleteProfilePresenter under the field name "presenter", with a null tag and the number 12.
 */
package com.qualeren.app.ui.fragment.settings.profile.delete

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `DeleteProfileFragment$$PresentersBinder` : PresenterBinder<DeleteProfileFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DeleteProfileFragment>> {
        return mutableListOf<PresenterField<in DeleteProfileFragment>>(PresenterFieldBinder(DeleteProfilePresenter::class.java, "presenter", null, 12))
    }
}
