package app.loader2

import app.empty.EmptyState
import app.paging.PagedLoader
import kotlinx.coroutines.launch

/**
 * Paging state without a pending refresh: [kind] 0 means every page has been loaded,
 * [kind] 1 means the next page is being loaded.
 */
class IdleState(private val loader: PagedLoader<Any>, private val kind: Int) : LoadState {

    init {
        val controller = loader.controller
        when (kind) {
            1 -> {
                controller.showError(null, false)
                controller.showEmptyView(false)
                controller.showEmptyProgress(false)
                controller.showRefreshProgress(false)
                controller.showData(loader.items, true)
                controller.showPageProgress(true)
            }
            else -> {
                controller.showRefreshProgress(false)
                controller.showPageProgress(false)
                controller.showError(null, false)
                controller.showEmptyView(false)
                controller.showEmptyProgress(false)
                controller.showData(loader.items, true)
            }
        }
    }

    override fun onData(list: List<Any>) {
        // When every page is loaded, no request is pending, so late page data is ignored.
        if (kind == 0) return
        // Pages are appended. With pageSize 20, a page of 20 leads to ReadyState and a page of 7
        // ends paging.
        loader.items.addAll(list)
        // A full page means more pages may follow.
        loader.state = if (list.isNotEmpty() && list.size >= loader.pageSize) ReadyState(loader, 0)
        else IdleState(loader, 0)
    }

    override fun onRefresh(force: Boolean) {
        // Refresh is accepted in both kinds, even while a page loads.
        loader.state = ReadyState(loader, 1)
        PagedLoader.load(loader, null)
    }

    override fun onError(err: Exception?) {
        // Errors only matter while a page request is pending.
        if (kind == 0) return
        // A failed page keeps the loaded items, and the ready state can request that page again.
        loader.state = if (loader.items.isEmpty()) EmptyState(loader) else ReadyState(loader, 0)
        val controller = loader.controller
        controller.scope.launch { controller.showErrorMessage(err) }
    }

    override fun onCleared() {
        // No further page to request in this state.
    }
}
