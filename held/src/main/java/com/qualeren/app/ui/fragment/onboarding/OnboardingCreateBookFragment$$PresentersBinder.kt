package com.qualeren.app.ui.fragment.onboarding

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `OnboardingCreateBookFragment$$PresentersBinder` :
    PresenterBinder<OnboardingCreateBookFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OnboardingCreateBookFragment>> {
        val list = ArrayList<PresenterField<in OnboardingCreateBookFragment>>(1)
        list.add(
            FragmentPresenterBinder(
                OnboardingCreateBookPresenter::class.java, "presenter",
                null, 18
            )
        )
        return list
    }

}
