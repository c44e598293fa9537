/*
 * Lists the single presenter field of EditSceneFragment for Moxy, so it can inject an
 * EditScenePresenter.
 */
package com.qualeren.app.ui.fragment.book.scenes.edit

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `EditSceneFragment$$PresentersBinder` : PresenterBinder<EditSceneFragment>() {

  override fun getPresenterFields(): List<PresenterField<in EditSceneFragment>> {
    val presenters = ArrayList<PresenterField<in EditSceneFragment>>(1)
    // Describes the field named presenter, of type EditScenePresenter.
    presenters.add(PresenterFieldBinder(EditScenePresenter::class.java, "presenter", null, 27))
    return presenters
  }
}
