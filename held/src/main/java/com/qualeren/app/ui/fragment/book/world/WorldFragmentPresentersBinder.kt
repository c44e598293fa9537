package com.qualeren.app.ui.fragment.book.world

import com.qualeren.app.presentation.book.world.WorldPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.steps.FragmentPresenterBinder
import java.util.ArrayList

open class `WorldFragment$$PresentersBinder` : PresenterBinder<WorldFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WorldFragment>> {
        val target = ArrayList<PresenterField<in WorldFragment>>(1)
        // The name must match the fragment's presenter field so it is injected into that field.
        target.add(FragmentPresenterBinder(WorldPresenter::class.java, "presenter", null, 5))
        return target
    }
}
