/*
 * Gives Moxy the presenter fields of EditCharacterPictureFragment: a single entry that binds
 * EditCharacterPicturePresenter to the field named "presenter", with null and 5 as its remaining
 * constructor arguments.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `EditCharacterPictureFragment$$PresentersBinder`() : PresenterBinder<EditCharacterPictureFragment>() {

  override fun getPresenterFields(): List<PresenterField<in EditCharacterPictureFragment>> {
    return arrayListOf<PresenterField<in
        EditCharacterPictureFragment>>(PresenterFieldBinder(EditCharacterPicturePresenter::class.java,
        "presenter", null, 5))
  }
}
