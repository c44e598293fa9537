package app.factory

import app.messages.SystemMessenger
import com.qualeren.app.global.presentation.BasePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each loaded list of a [paging.PagedLoader] to [consumer]; [presenter] is the owner whose
 * view shows it.
 */
class ListController(
    @JvmField val presenter: Any,
    val state: Any?,
    val mapper: Any?,
    val scope: CoroutineScope,
    val consumer: (List<Any?>) -> Unit
) {
    /** The messenger of the owner (a presenter): ActionCallback kind 2 shows a list's error on it. */
    val context: SystemMessenger get() = (presenter as BasePresenter<*>).messenger
}
