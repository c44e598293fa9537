/*
 * Tells Moxy which presenter fields EditBookColorFragment has: a single entry naming
 * EditBookColorPresenter as the class and "presenter" as the field, matching the @InjectPresenter
 * property in that fragment.
 */
package com.qualeren.app.ui.fragment.book.edit.color

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.edit.color.EditBookColorPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditBookColorFragment$$PresentersBinder` : PresenterBinder<EditBookColorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditBookColorFragment>> =
        mutableListOf(
            PresenterFieldBinder(
                EditBookColorPresenter::class.java,
                "presenter",
                null,
                19
            )
        )
}
