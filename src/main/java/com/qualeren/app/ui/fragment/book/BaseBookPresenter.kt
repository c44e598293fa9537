package com.qualeren.app.ui.fragment.book

import app.book.ui.BookView
import app.usecase.GetGroupUseCase
import app.usecase.GroupResult
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.get

/**
 * Shared base for book screens; the current book is held in a nullable field until it is loaded.
 */
abstract class BaseBookPresenter<View : BookView> : BasePresenter<View>() {

    var book: Book? = null

    /**
     * SYNCHRONIZED ensures the initializer runs only once, even when first read from several
     * threads.
     */
    val groupUseCase: Lazy<GetGroupUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GetGroupUseCase>() }

    /** Shows the book's title: its name, and with a group the group's name and the book's place in it. */
    suspend fun showTitle() {
        try {
            // A group id of null or 0 means no group, so the title is just the book name, or
            // empty when the name is null.
            val groupId = book?.groupId
            if (groupId == null || groupId == 0L) {
                viewState.showMessage(book?.name.orEmpty())
                return
            }
            val group = (groupUseCase.value.fetchResultWith(groupId).data as GroupResult?)?.group
            // 1-based position of the book among the group's non-deleted books.
            val position = group?.books?.let { books -> books.filter { !it.isDeleted }.sortedBy { it.order }.indexOf(book) + 1 }
            // For example, "Dune - Saga - 3" for the third book. A null name, group or position
            // is printed as "null".
            viewState.showMessage("${book?.name} - ${group?.name} - $position")
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun launchLoad(presenter: BaseBookPresenter<*>) {
            presenter.presenterScope.launch { presenter.showTitle() }
        }
    }
}
