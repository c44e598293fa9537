package com.qualeren.app.ui.fragment.book

import binder.BookPresenterField
import com.qualeren.app.presentation.book.BookPresenter
import java.util.ArrayList
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BookFragment$$PresentersBinder` : PresenterBinder<BookFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BookFragment>> {
        // Exactly one field is registered. Its name "presenter" matches the @InjectPresenter
        // property, so renaming one requires renaming the other.
        val presenterFields = ArrayList<PresenterField<in BookFragment>>(1)
        presenterFields.add(BookPresenterField(BookPresenter::class.java, "presenter", null, 15))
        return presenterFields
    }
}
