/*
 * Gives Moxy SummaryFragment's one presenter field, tagged "presenter" after the property that
 * bind fills.
 */
package com.qualeren.app.ui.fragment.book.summary

import com.qualeren.app.presentation.book.summary.SummaryPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Open, so a subclass can override getPresenterFields.
 */
open class `SummaryFragment$$PresentersBinder` : PresenterBinder<SummaryFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in SummaryFragment>>(
        object : PresenterField<SummaryFragment>("presenter", null, SummaryPresenter::class.java) {
            override fun bind(container: SummaryFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as SummaryPresenter
            }

            // Builds the presenter with no arguments; SummaryFragment.onCreate sets its bookId.
            override fun providePresenter(delegated: SummaryFragment): MvpPresenter<*> = SummaryPresenter()
        }
    )
}
