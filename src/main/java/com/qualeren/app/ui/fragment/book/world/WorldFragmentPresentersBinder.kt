/*
 * Binds WorldFragment's presenter for Moxy. getPresenterFields returns one descriptor for the
 * "presenter" property with a null tag; it assigns the bound instance to the property and builds a
 * new WorldPresenter when one is needed.
 */
package com.qualeren.app.ui.fragment.book.world

import com.qualeren.app.presentation.book.world.WorldPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

open class `WorldFragment$$PresentersBinder` : PresenterBinder<WorldFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WorldFragment>> {
        val target = ArrayList<PresenterField<in WorldFragment>>(1)
        target.add(object : PresenterField<WorldFragment>("presenter", null, WorldPresenter::class.java) {
            override fun bind(container: WorldFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as WorldPresenter
            }

            // Makes a fresh presenter on every call, with no arguments.
            override fun providePresenter(delegated: WorldFragment): MvpPresenter<*> = WorldPresenter()
        })
        return target
    }
}
