/*
 * Registers with Moxy one presenter field of EditBookFragment: an EditBookPresenter bound to the
 * property named "presenter", which the @InjectPresenter declaration in EditBookFragment relies
 * on.
 */
package com.qualeren.app.ui.fragment.book.edit

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditBookFragment$$PresentersBinder` : PresenterBinder<EditBookFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditBookFragment>> {
        mutableListOf<PresenterField<in EditBookFragment>>(
            PresenterFieldBinder(
                EditBookPresenter::class.java,
                "presenter",
                null,
                18
            )
        ).let { return it }
    }
}
