package app.presentation

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import kotlin.coroutines.Continuation

/**
 * Result handlers of [EditBookPresenter]: with no [index], the subscription state; with one, the
 * stored book after a save (0 a new book, 1 an edited one).
 */
class BookRepositoryHolder(
    private val presenter: EditBookPresenter,
    private val isNew: Boolean?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val index: Int?
) : suspend (Any?) -> Unit {

    constructor(presenter: EditBookPresenter, completion: Continuation<*>?) : this(presenter, null, completion, null)

    override suspend fun invoke(result: Any?) {
        if (index == null) {
            presenter.isPremium = result as Boolean
        } else {
            presenter.onBookSaved(result)
        }
    }
}
