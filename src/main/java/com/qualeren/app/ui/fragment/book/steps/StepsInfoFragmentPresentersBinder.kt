/*
 * Tells Moxy which presenter StepsInfoFragment needs: a single StepsInfoPresenter, bound through
 * PresenterFieldBinder to the field named "presenter" that carries @InjectPresenter.
 */
package com.qualeren.app.ui.fragment.book.steps

import binders.PresenterFieldBinder
import com.qualeren.app.presentation.book.steps.StepsInfoPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `StepsInfoFragment$$PresentersBinder` :
    PresenterBinder<StepsInfoFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in StepsInfoFragment>>(
        PresenterFieldBinder(
                StepsInfoPresenter::class.java,
                "presenter",
                null,
                1
            )
    )
}
