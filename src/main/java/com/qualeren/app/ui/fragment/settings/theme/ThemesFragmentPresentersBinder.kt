/*
 * Supplies Moxy's PresenterBinder for ThemesFragment. getPresenterFields builds a list sized for
 * one entry and adds a single PresenterFieldBinder for ThemesPresenter under the name "presenter",
 * which matches the @InjectPresenter property in ThemesFragment.
 */
package com.qualeren.app.ui.fragment.settings.theme

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.settings.theme.ThemesPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `ThemesFragment$$PresentersBinder`: PresenterBinder<ThemesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ThemesFragment>> {
        val presenterFields = ArrayList<PresenterField<in ThemesFragment>>(1)
        var presenterField: PresenterField<in ThemesFragment>
        presenterField = PresenterFieldBinder(ThemesPresenter::class.java, "presenter", null, 17)
        presenterFields.add(presenterField)
        return presenterFields
    }
}
