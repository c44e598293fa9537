/*
 * Gives Moxy the presenter fields of AddCharacterPictureFragment: a single entry that binds
 * AddCharacterPicturePresenter to the field named "presenter", with null and 4 as its remaining
 * constructor arguments.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

public class `AddCharacterPictureFragment$$PresentersBinder`() : PresenterBinder<AddCharacterPictureFragment>() {

  override fun getPresenterFields(): List<PresenterField<in AddCharacterPictureFragment>> {
    return arrayListOf<PresenterField<in
        AddCharacterPictureFragment>>(PresenterFieldBinder(AddCharacterPicturePresenter::class.java,
        "presenter", null, 4))
  }
}
