package com.qualeren.app.ui.fragment.book.scenes

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import presenterbinding.ScenesPresenterField

/**
 * Lists the presenter fields Moxy binds into ScenesFragment.
 */
class `ScenesFragment$$PresentersBinder` : PresenterBinder<ScenesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ScenesFragment>> = listOf(
        ScenesPresenterField()
    )
}
