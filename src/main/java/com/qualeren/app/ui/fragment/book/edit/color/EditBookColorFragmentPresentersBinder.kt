package com.qualeren.app.ui.fragment.book.edit.color

import com.qualeren.app.presentation.book.edit.color.EditBookColorPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditBookColorFragment$$PresentersBinder` : PresenterBinder<EditBookColorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditBookColorFragment>> =
        mutableListOf(
            object : PresenterField<EditBookColorFragment>("presenter", null, EditBookColorPresenter::class.java) {
                override fun bind(container: EditBookColorFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as EditBookColorPresenter
                }

                override fun providePresenter(delegated: EditBookColorFragment): MvpPresenter<*> = EditBookColorPresenter()
            }
        )
}
