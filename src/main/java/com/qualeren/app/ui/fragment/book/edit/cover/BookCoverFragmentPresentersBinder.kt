/*
 * Tells Moxy which presenter fields BookCoverFragment has: a single entry naming
 * BookCoverPresenter as the class and "presenter" as the field, matching that fragment's
 * @InjectPresenter property.
 */
package com.qualeren.app.ui.fragment.book.edit.cover

import app.callback.PresenterFieldBinder
import com.qualeren.app.presentation.book.edit.cover.BookCoverPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `BookCoverFragment$$PresentersBinder` : PresenterBinder<BookCoverFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BookCoverFragment>> =
        mutableListOf(
            PresenterFieldBinder(
                BookCoverPresenter::class.java,
                "presenter",
                null,
                21
            )
        )
}
