package com.qualeren.app.ui.fragment.book.scenes.edit

import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Registers the single "presenter" field of EditSceneFragment for Moxy to inject
 * EditScenePresenter.
 */
open class `EditSceneFragment$$PresentersBinder` : PresenterBinder<EditSceneFragment>() {

  override fun getPresenterFields(): List<PresenterField<in EditSceneFragment>> {
    val presenters = ArrayList<PresenterField<in EditSceneFragment>>(1)
    presenters.add(object : PresenterField<EditSceneFragment>("presenter", null, EditScenePresenter::class.java) {
        override fun bind(container: EditSceneFragment, presenter: MvpPresenter<*>) {
            container.presenter = presenter as EditScenePresenter
        }

        override fun providePresenter(delegated: EditSceneFragment): MvpPresenter<*> = EditScenePresenter()
    })
    return presenters
  }
}
