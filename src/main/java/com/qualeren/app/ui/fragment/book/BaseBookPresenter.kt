package com.qualeren.app.ui.fragment.book

import app.book.ui.BookView
import app.book.ui.DependencyResolver
import app.sync2.SuspendLambdaTask
import app.usecase.GetGroupUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Shared base for book screens; the current book is held in a nullable field until it is loaded.
 */
abstract class BaseBookPresenter<View : BookView> : BasePresenter<View>() {

    var book: Book? = null

    /**
     * SYNCHRONIZED ensures the initializer runs only once, even when first read from several
     * threads.
     */
    @Suppress("UNCHECKED_CAST")
    val groupUseCase: Lazy<GetGroupUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(0, this) as () -> GetGroupUseCase)

    companion object {
        @JvmStatic
        fun launchLoad(presenter: BaseBookPresenter<*>) {
            @Suppress("UNCHECKED_CAST")
            presenter.presenterScope.launch(block = SuspendLambdaTask(presenter, null, null, 12) as suspend CoroutineScope.() -> Unit)
        }
    }
}
