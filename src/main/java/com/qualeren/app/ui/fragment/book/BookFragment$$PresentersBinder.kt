/*
 * Tells Moxy how to fill BookFragment's presenter field. The list holds one PresenterField, named
 * "presenter" with a null tag. It creates a BookPresenter and binds it back into the fragment by
 * casting.
 */
package com.qualeren.app.ui.fragment.book

import com.qualeren.app.presentation.book.BookPresenter
import java.util.ArrayList
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BookFragment$$PresentersBinder` : PresenterBinder<BookFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BookFragment>> {
        val presenterFields = ArrayList<PresenterField<in BookFragment>>(1)
        presenterFields.add(object : PresenterField<BookFragment>("presenter", null, BookPresenter::class.java) {
            override fun bind(container: BookFragment, presenter: MvpPresenter<*>) {
                container.presenter = presenter as BookPresenter
            }

            // Returns a new BookPresenter on every call, built without reading anything from the
            // fragment.
            override fun providePresenter(delegated: BookFragment): MvpPresenter<*> = BookPresenter()
        })
        return presenterFields
    }
}
