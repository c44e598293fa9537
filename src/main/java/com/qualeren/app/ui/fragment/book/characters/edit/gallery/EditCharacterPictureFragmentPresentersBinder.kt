package com.qualeren.app.ui.fragment.book.characters.edit.gallery

import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for this fragment; the "presenter" string names the lateinit property that receives
 * the injected presenter.
 */
public class `EditCharacterPictureFragment$$PresentersBinder`() : PresenterBinder<EditCharacterPictureFragment>() {

  override fun getPresenterFields(): List<PresenterField<in EditCharacterPictureFragment>> {
    return arrayListOf<PresenterField<in
        EditCharacterPictureFragment>>(object : PresenterField<EditCharacterPictureFragment>("presenter", null, EditCharacterPicturePresenter::class.java) {
            override fun bind(container: EditCharacterPictureFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditCharacterPicturePresenter
            }

            override fun providePresenter(delegated: EditCharacterPictureFragment): MvpPresenter<*> = EditCharacterPicturePresenter()
        })
  }
}
