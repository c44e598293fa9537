package com.qualeren.app.ui.fragment.onboarding

import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// DO NOT EDIT! Generated file.
class `OnboardingCreateBookFragment$$PresentersBinder` :
    PresenterBinder<OnboardingCreateBookFragment>() {

    override fun getPresenterFields(): List<PresenterField<in OnboardingCreateBookFragment>> {
        val list = ArrayList<PresenterField<in OnboardingCreateBookFragment>>(1)
        list.add(
            object : PresenterField<OnboardingCreateBookFragment>("presenter", null, OnboardingCreateBookPresenter::class.java) {
                override fun bind(container: OnboardingCreateBookFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as OnboardingCreateBookPresenter
                }

                override fun providePresenter(delegated: OnboardingCreateBookFragment): MvpPresenter<*> = OnboardingCreateBookPresenter()
            }
        )
        return list
    }

}
