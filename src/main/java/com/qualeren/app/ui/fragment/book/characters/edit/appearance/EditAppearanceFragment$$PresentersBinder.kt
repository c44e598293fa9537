package com.qualeren.app.ui.fragment.book.characters.edit.appearance

import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter field Moxy fills for EditAppearanceFragment (Moxy finds this class by its name). */
class `EditAppearanceFragment$$PresentersBinder` : PresenterBinder<EditAppearanceFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditAppearanceFragment>> = listOf(
        // The name "presenter" must match the @InjectPresenter property in EditAppearanceFragment.
        object : PresenterField<EditAppearanceFragment>("presenter", null, EditAppearancePresenter::class.java) {
            override fun bind(container: EditAppearanceFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditAppearancePresenter
            }

            override fun providePresenter(delegated: EditAppearanceFragment): MvpPresenter<*> = EditAppearancePresenter()
        }
    )
}
