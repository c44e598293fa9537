/*
 * Declares, for Moxy, the one presenter field of SurveyFormDialogFragment: a
 * SurveyFormDialogPresenter tied to the fragment's property named "presenter".
 */
package com.qualeren.app.ui.fragment.survey

import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter
import app.callback.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SurveyFormDialogFragment$$PresentersBinder` : PresenterBinder<SurveyFormDialogFragment>() {
    /**
     * Each call builds a new one-entry list that pairs the presenter class with the name
     * "presenter", the same name as the fragment's injected property.
     */
    override fun getPresenterFields(): List<PresenterField<in SurveyFormDialogFragment>> {
        return mutableListOf<PresenterField<in SurveyFormDialogFragment>>().apply {
            add(
                    PresenterFieldBinder(
                            SurveyFormDialogPresenter::class.java,
                            "presenter",
                            null,
                            24
                    )
            )
        }
    }
}
