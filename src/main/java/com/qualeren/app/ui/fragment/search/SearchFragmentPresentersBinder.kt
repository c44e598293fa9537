/*
 * Supplies Moxy with SearchFragment's presenter field: providePresenter makes a SearchPresenter
 * and bind stores it in the fragment's presenter property.
 */
package com.qualeren.app.ui.fragment.search

import com.qualeren.app.presentation.search.SearchPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Moxy finds a screen's binder by the name <Target>$$PresentersBinder.
open class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {

    /**
     * A mutable list of one field; the tag "presenter" must equal the property name in
     * SearchFragment.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> =
        mutableListOf(
            object : PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {
                override fun bind(container: SearchFragment, presenter: MvpPresenter<*>) {
                    // Throws ClassCastException for any other presenter class.
                    container.presenter = presenter as SearchPresenter
                }

                override fun providePresenter(delegated: SearchFragment): MvpPresenter<*> = SearchPresenter()
            }
        )
}
