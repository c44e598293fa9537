package com.qualeren.app.ui.fragment.book.edit

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lists this fragment's injected presenter fields for moxy; "presenter" must match the field's
 * name.
 */
class `EditBookFragment$$PresentersBinder` : PresenterBinder<EditBookFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditBookFragment>> {
        mutableListOf<PresenterField<in EditBookFragment>>(
            object : PresenterField<EditBookFragment>("presenter", null, EditBookPresenter::class.java) {
                override fun bind(container: EditBookFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as EditBookPresenter
                }

                override fun providePresenter(delegated: EditBookFragment): MvpPresenter<*> = EditBookPresenter()
            }
        ).let { return it }
    }
}
