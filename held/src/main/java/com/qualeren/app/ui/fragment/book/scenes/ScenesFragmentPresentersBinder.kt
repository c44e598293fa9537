/*
 * Tells Moxy how to supply ScenesFragment's presenter: one entry for the field named presenter,
 * which casts the given presenter into it and builds a new ScenesPresenter whenever Moxy asks for
 * one.
 */
package com.qualeren.app.ui.fragment.book.scenes

import com.qualeren.app.presentation.book.scenes.ScenesPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ScenesFragment$$PresentersBinder` : PresenterBinder<ScenesFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ScenesFragment>> = listOf(
        object : PresenterField<ScenesFragment>("presenter", null, ScenesPresenter::class.java) {
            override fun bind(container: ScenesFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as ScenesPresenter
            }

            override fun providePresenter(delegated: ScenesFragment): MvpPresenter<*> = ScenesPresenter()
        }
    )
}
