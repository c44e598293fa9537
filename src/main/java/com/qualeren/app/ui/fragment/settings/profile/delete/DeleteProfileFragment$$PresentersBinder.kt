package com.qualeren.app.ui.fragment.settings.profile.delete

import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `DeleteProfileFragment$$PresentersBinder` : PresenterBinder<DeleteProfileFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DeleteProfileFragment>> {
        return mutableListOf<PresenterField<in DeleteProfileFragment>>(object : PresenterField<DeleteProfileFragment>("presenter", null, DeleteProfilePresenter::class.java) {
            override fun bind(container: DeleteProfileFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as DeleteProfilePresenter
            }

            override fun providePresenter(delegated: DeleteProfileFragment): MvpPresenter<*> = DeleteProfilePresenter()
        })
    }
}
