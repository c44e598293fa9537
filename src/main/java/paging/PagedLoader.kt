package paging

import app.factory.ListController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads a list in pages of [pageSize] through [listLoader] (offset, limit) and hands all items
 * loaded so far to [resultsConsumer].
 */
class PagedLoader(
    private val scope: CoroutineScope,
    private val listLoader: suspend (Int, Int) -> List<Any?>,
    private val resultsConsumer: ListController,
    private val pageSize: Int
) {
    val items = mutableListOf<Any?>()
    var allLoaded = false
    private var job: Job? = null

    /**
     * Drops what was loaded and loads the first page again; a running load is cancelled.
     */
    fun refresh(hideRefresh: Boolean) {
        job?.cancel()
        items.clear()
        allLoaded = false
        job = scope.launch {
            try {
                val page = listLoader(0, pageSize)
                items.addAll(page)
                allLoaded = page.size < pageSize
                resultsConsumer.consumer(items.toList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed page leaves the list as it was.
            }
        }
    }

    /**
     * Loads the page after those loaded (a search tab asks when its list nears the end); does
     * nothing while a load runs or once a short page has shown the end.
     */
    fun reload() {
        if (allLoaded || job?.isActive == true) return
        job = scope.launch {
            try {
                val page = listLoader(items.size, pageSize)
                items.addAll(page)
                allLoaded = page.size < pageSize
                resultsConsumer.consumer(items.toList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed page leaves the list as it was.
            }
        }
    }
}
