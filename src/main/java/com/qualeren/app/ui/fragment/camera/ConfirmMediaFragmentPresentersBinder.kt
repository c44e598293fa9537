/*
 * Tells Moxy how to supply ConfirmMediaFragment's presenter. It registers one field, named
 * "presenter" with a null tag. providePresenter builds a new ConfirmMediaPresenter, and bind
 * stores the instance Moxy passes back into the fragment's lateinit property.
 */
package com.qualeren.app.ui.fragment.camera

import com.qualeren.app.presentation.camera.ConfirmMediaPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ConfirmMediaFragment$$PresentersBinder` : PresenterBinder<ConfirmMediaFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ConfirmMediaFragment>> =
        arrayListOf(
            object : PresenterField<ConfirmMediaFragment>("presenter", null, ConfirmMediaPresenter::class.java) {
                override fun bind(container: ConfirmMediaFragment, presenter: MvpPresenter<*>) {
                    // The cast throws ClassCastException if Moxy hands over any other presenter
                    // type.
                    container.presenter = presenter as ConfirmMediaPresenter
                }

                override fun providePresenter(delegated: ConfirmMediaFragment): MvpPresenter<*> = ConfirmMediaPresenter()
            }
        )
}
