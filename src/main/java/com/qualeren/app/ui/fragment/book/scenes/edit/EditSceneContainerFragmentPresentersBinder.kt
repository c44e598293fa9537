/*
 * Moxy uses this binder to build EditSceneContainerPresenter through providePresenter and to set
 * it on the fragment through bind.
 */
package com.qualeren.app.ui.fragment.book.scenes.edit

import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Registers the single "presenter" field of EditSceneContainerFragment for Moxy to inject
 * EditSceneContainerPresenter.
 */
open class `EditSceneContainerFragment$$PresentersBinder` : PresenterBinder<EditSceneContainerFragment>() {

  override fun getPresenterFields(): List<PresenterField<in EditSceneContainerFragment>> {
    // Capacity one, matching the single field added below.
    val presenters = ArrayList<PresenterField<in EditSceneContainerFragment>>(1)
    presenters.add(object : PresenterField<EditSceneContainerFragment>("presenter", null, EditSceneContainerPresenter::class.java) {
        override fun bind(container: EditSceneContainerFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not an
            // EditSceneContainerPresenter.
            container.presenter = presenter as EditSceneContainerPresenter
        }

        // Each call makes a new presenter with no arguments; the fragment passed in is not used.
        override fun providePresenter(delegated: EditSceneContainerFragment): MvpPresenter<*> = EditSceneContainerPresenter()
    })
    return presenters
  }
}
