package com.qualeren.app.ui.fragment.book.edit.cover

import com.qualeren.app.presentation.book.edit.cover.BookCoverPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `BookCoverFragment$$PresentersBinder` : PresenterBinder<BookCoverFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BookCoverFragment>> =
        mutableListOf(
            object : PresenterField<BookCoverFragment>("presenter", null, BookCoverPresenter::class.java) {
                override fun bind(container: BookCoverFragment, presenter: MvpPresenter<*>) {
                    container.presenter = presenter as BookCoverPresenter
                }

                override fun providePresenter(delegated: BookCoverFragment): MvpPresenter<*> = BookCoverPresenter()
            }
        )
}
