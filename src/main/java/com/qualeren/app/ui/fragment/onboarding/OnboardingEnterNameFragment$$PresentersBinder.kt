package com.qualeren.app.ui.fragment.onboarding

import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `OnboardingEnterNameFragment$$PresentersBinder` : PresenterBinder<OnboardingEnterNameFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OnboardingEnterNameFragment>> {
        val list = ArrayList<PresenterField<in OnboardingEnterNameFragment>>(1)
        list.add(
            object : PresenterField<OnboardingEnterNameFragment>("presenter", null, OnboardingEnterNamePresenter::class.java) {
                override fun bind(container: OnboardingEnterNameFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as OnboardingEnterNamePresenter
                }

                override fun providePresenter(delegated: OnboardingEnterNameFragment): MvpPresenter<*> = OnboardingEnterNamePresenter()
            }
        )
        return list
    }

}
