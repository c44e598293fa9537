/*
 * Declares the one injectable presenter field of EditSceneTagFragment, the field named presenter
 * of type EditSceneTagPresenter, so the presenter library knows which field to fill and with which
 * class.
 */
package com.qualeren.app.ui.fragment.book.scenes.tags

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditSceneTagFragment$$PresentersBinder` : PresenterBinder<EditSceneTagFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditSceneTagFragment>> {
        return mutableListOf<PresenterField<in EditSceneTagFragment>>(
            PresenterFieldBinder(
                EditSceneTagPresenter::class.java,
                "presenter",
                null,
                28
            )
        )
    }
}
