/*
 * Supplies Moxy's PresenterBinder for SharingFragment. getPresenterFields builds a list sized for
 * one entry and adds a single PresenterFieldBinder for SharingPresenter under the name
 * "presenter", which matches the @InjectPresenter property in SharingFragment.
 */
package com.qualeren.app.ui.fragment.share

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.share.SharingPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `SharingFragment$$PresentersBinder`: PresenterBinder<SharingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SharingFragment>> {
        val presenterFields = ArrayList<PresenterField<in SharingFragment>>(1)
        var presenterField: PresenterField<in SharingFragment>
        presenterField = PresenterFieldBinder(SharingPresenter::class.java, "presenter", null, 20)
        presenterFields.add(presenterField)
        return presenterFields
    }
}
