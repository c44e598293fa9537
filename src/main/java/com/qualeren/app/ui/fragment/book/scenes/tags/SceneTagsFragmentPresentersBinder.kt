/*
 * Declares SceneTagsFragment's one injectable presenter field, the field named presenter of type
 * SceneTagsPresenter, for the presenter library to fill.
 */
package com.qualeren.app.ui.fragment.book.scenes.tags

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SceneTagsFragment$$PresentersBinder` : PresenterBinder<SceneTagsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SceneTagsFragment>> {
        return mutableListOf<PresenterField<in SceneTagsFragment>>(
            PresenterFieldBinder(
                SceneTagsPresenter::class.java,
                "presenter",
                null,
                29
            )
        )
    }
}
