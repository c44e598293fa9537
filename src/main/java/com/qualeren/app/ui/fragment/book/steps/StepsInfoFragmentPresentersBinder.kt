package com.qualeren.app.ui.fragment.book.steps

import com.qualeren.app.presentation.book.steps.StepsInfoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `StepsInfoFragment$$PresentersBinder` :
    PresenterBinder<StepsInfoFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in StepsInfoFragment>>(
        object : PresenterField<StepsInfoFragment>("presenter", null, StepsInfoPresenter::class.java) {
            override fun bind(container: StepsInfoFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as StepsInfoPresenter
            }

            override fun providePresenter(delegated: StepsInfoFragment): MvpPresenter<*> = StepsInfoPresenter()
        }
    )
}
