package com.qualeren.app.ui.fragment.book.scenes.tags

import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditSceneTagFragment$$PresentersBinder` : PresenterBinder<EditSceneTagFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditSceneTagFragment>> {
        return mutableListOf<PresenterField<in EditSceneTagFragment>>(
            object : PresenterField<EditSceneTagFragment>("presenter", null, EditSceneTagPresenter::class.java) {
                override fun bind(container: EditSceneTagFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as EditSceneTagPresenter
                }

                override fun providePresenter(delegated: EditSceneTagFragment): MvpPresenter<*> = EditSceneTagPresenter()
            }
        )
    }
}
