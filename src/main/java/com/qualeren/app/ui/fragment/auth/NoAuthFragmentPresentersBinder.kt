/*
 * Tells Moxy how to fill NoAuthFragment's presenter field. Its only PresenterField, named
 * "presenter", gets a new ExportBookPresenter from providePresenter. bind casts the presenter Moxy
 * passes back and stores it in the fragment.
 */
package com.qualeren.app.ui.fragment.auth

import com.qualeren.app.presentation.auth.ExportBookPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `NoAuthFragment$$PresentersBinder` : PresenterBinder<NoAuthFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in NoAuthFragment>>(1).apply {
            add(object : PresenterField<NoAuthFragment>("presenter", null, ExportBookPresenter::class.java) {
                override fun bind(container: NoAuthFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as ExportBookPresenter
                }

                override fun providePresenter(delegated: NoAuthFragment): MvpPresenter<*> = ExportBookPresenter()
            })
        }
}
