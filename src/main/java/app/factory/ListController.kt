package app.factory

import kotlinx.coroutines.CoroutineScope

/**
 * Hands each loaded list of a [paging.PagedLoader] to [consumer]; [presenter] is the owner whose
 * view shows it.
 */
class ListController(
    val presenter: Any,
    val state: Any?,
    val mapper: Any?,
    val scope: CoroutineScope,
    val consumer: (List<Any?>) -> Unit
)
