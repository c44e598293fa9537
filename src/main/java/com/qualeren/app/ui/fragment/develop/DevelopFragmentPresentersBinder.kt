/*
 * Moxy binder for DevelopFragment. It declares one presenter field, named "presenter" with a null
 * tag. A new DevelopPresenter comes from providePresenter and is assigned to the fragment by bind
 * after a cast.
 */
package com.qualeren.app.ui.fragment.develop

import com.qualeren.app.presentation.develop.DevelopPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DevelopFragment$$PresentersBinder` : PresenterBinder<DevelopFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DevelopFragment>> =
        arrayListOf(
            object : PresenterField<DevelopFragment>("presenter", null, DevelopPresenter::class.java) {
                override fun bind(container: DevelopFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as DevelopPresenter
                }

                override fun providePresenter(delegated: DevelopFragment): MvpPresenter<*> = DevelopPresenter()
            }
        )
}
