package com.qualeren.app.ui.fragment.book

import book.BaseBookPresenterInitializer
import book.BaseBookView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import jobs.BaseBookJob
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Shared base for book screens; the current book is held in a nullable field until it is loaded.
 */
abstract class BaseBookPresenter<View : BaseBookView> : BasePresenter<View>() {

    var book: Book? = null

    /**
     * SYNCHRONIZED ensures the initializer runs only once, even when first read from several
     * threads.
     */
    val lazyState: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BaseBookPresenterInitializer(this, 0))

    companion object {
        @JvmStatic
        fun launchLoad(presenter: BaseBookPresenter<*>) {
            presenter.presenterScope.launch(block = BaseBookJob(presenter, null, null, 12))
        }
    }
}
