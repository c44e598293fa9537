package com.qualeren.app.ui.fragment.onboarding

import app.steps.FragmentPresenterBinder
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `OnboardingEnterNameFragment$$PresentersBinder` : PresenterBinder<OnboardingEnterNameFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OnboardingEnterNameFragment>> {
        val list = ArrayList<PresenterField<in OnboardingEnterNameFragment>>(1)
        list.add(
            FragmentPresenterBinder(
                OnboardingEnterNamePresenter::class.java, "presenter",
                null, 19
            )
        )
        return list
    }

}
