package com.qualeren.app.ui

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.app.AppPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The name follows Moxy's Target$$PresentersBinder pattern, by which the binder for AppActivity is
 * found.
 */
class `AppActivity$$PresentersBinder` : PresenterBinder<AppActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AppActivity>> {
        // "presenter" must match the @InjectPresenter field name in AppActivity.
        return mutableListOf(
            FragmentPresenterBinder(
                AppPresenter::class.java,
                "presenter",
                null,
                8
            ) as PresenterField<in AppActivity>
        )
    }
}
