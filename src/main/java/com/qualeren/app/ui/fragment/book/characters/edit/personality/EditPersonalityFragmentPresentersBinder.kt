/*
 * Lists the presenter fields for Moxy to fill on EditPersonalityFragment. There is a single entry,
 * for EditPersonalityPresenter, bound under the name "presenter", which matches the
 * @InjectPresenter property in the fragment.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.personality

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditPersonalityFragment$$PresentersBinder` : PresenterBinder<EditPersonalityFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditPersonalityFragment>> {
        val presenterField = mutableListOf<PresenterField<in EditPersonalityFragment>>()
        // Renaming the fragment's presenter property means changing this string as well.
        presenterField += PresenterFieldBinder(
            EditPersonalityPresenter::class.java, "presenter", null, 8
        )
        return presenterField
    }
}
