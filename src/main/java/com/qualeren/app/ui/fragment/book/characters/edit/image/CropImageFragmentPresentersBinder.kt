/*
 * Lists the presenter fields for Moxy to fill on CropImageFragment. There is a single entry, for
 * CropImagePresenter, bound by the name "presenter", which must match the @InjectPresenter
 * property.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.image

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.image.CropImagePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CropImageFragment$$PresentersBinder` : PresenterBinder<CropImageFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CropImageFragment>> {
        val presenterField = mutableListOf<PresenterField<in CropImageFragment>>()
        presenterField += PresenterFieldBinder(
            CropImagePresenter::class.java, "presenter", null, 6
        )
        return presenterField
    }
}
