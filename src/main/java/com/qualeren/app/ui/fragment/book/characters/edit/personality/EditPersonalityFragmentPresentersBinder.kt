package com.qualeren.app.ui.fragment.book.characters.edit.personality

import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditPersonalityFragment$$PresentersBinder` : PresenterBinder<EditPersonalityFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditPersonalityFragment>> {
        val presenterField = mutableListOf<PresenterField<in EditPersonalityFragment>>()
        // The name "presenter" must match the @InjectPresenter property in EditPersonalityFragment
        // for the presenter to be bound to it.
        presenterField += object : PresenterField<EditPersonalityFragment>("presenter", null, EditPersonalityPresenter::class.java) {
            override fun bind(container: EditPersonalityFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as EditPersonalityPresenter
            }

            override fun providePresenter(delegated: EditPersonalityFragment): MvpPresenter<*> = EditPersonalityPresenter()
        }
        return presenterField
    }
}
