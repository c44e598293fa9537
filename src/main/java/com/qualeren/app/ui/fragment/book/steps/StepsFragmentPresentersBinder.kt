/*
 * Tells the moxy framework how to fill StepsFragment.presenter: a single field entry with a null
 * tag creates a new StepsPresenter and binds it by casting into the fragment.
 */
package com.qualeren.app.ui.fragment.book.steps

import com.qualeren.app.presentation.book.steps.StepsPresenter


import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `StepsFragment$$PresentersBinder` : PresenterBinder<StepsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in StepsFragment>> {
        val presenterField = object : PresenterField<StepsFragment>("presenter", null, StepsPresenter::class.java) {
            override fun bind(container: StepsFragment, presenter: MvpPresenter<*>) {
                // The cast holds because providePresenter below only ever returns a
                // StepsPresenter.
                container.presenter = presenter as StepsPresenter
            }

            override fun providePresenter(delegated: StepsFragment): MvpPresenter<*> = StepsPresenter()
        }
        val presenterFields = ArrayList<PresenterField<in StepsFragment>>(1)
        presenterFields.add(presenterField)
        return presenterFields
    }
}
