/*
 * Forms one step of a paging state machine. Each state pushes its view flags to the loader's
 * controller when it is created, then replaces itself in loader.state on data, refresh, error or
 * clear events. Kind 0 waits for a refresh or a next-page request, and kind 1 waits for the reload
 * result.
 */
package app.loader2

import app.empty.EmptyState
import app.paging.PagedLoader
import kotlinx.coroutines.launch

/**
 * Paging state that can request more data: [kind] 0 shows loaded items and can load the
 * next page, [kind] 1 is loading the first page again.
 */
class ReadyState(private val loader: PagedLoader<Any>, private val kind: Int) : LoadState {

    /**
     * Creating the next state is enough to repaint the view before it is stored in loader.state.
     */
    init {
        val controller = loader.controller
        when (kind) {
            1 -> {
                controller.showPageProgress(false)
                controller.showError(null, false)
                controller.showEmptyView(false)
                controller.showEmptyProgress(false)
                controller.showData(loader.items, true)
                controller.showRefreshProgress(true)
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
        // Results are expected only while reloading, so the settled state ignores them.
        if (kind == 0) return
        if (list.isEmpty()) {
            loader.items.clear()
            loader.state = EmptyState(loader)
        } else {
            loader.items.clear()
            loader.items.addAll(list)
            // With pageSize 20, a result of 20 items keeps paging open, while 7 items means the
            // end was reached.
            loader.state =
                if (list.size >= loader.pageSize) ReadyState(loader, 0)
                else IdleState(loader, 0)
        }
    }

    override fun onRefresh(force: Boolean) {
        // A reload that is already running restarts only when forced.
        if (kind == 0 || force) {
            loader.state = ReadyState(loader, 1)
            PagedLoader.load(loader, null)
        }
    }

    override fun onError(err: Exception?) {
        if (kind == 0) return
        // After a failed reload, the old items stay shown.
        loader.state = ReadyState(loader, 0)
        val controller = loader.controller
        controller.scope.launch { controller.showErrorMessage(err) }
    }

    override fun onCleared() {
        if (kind != 0) return
        // Request the page that follows the items already loaded.
        loader.state = IdleState(loader, 1)
        PagedLoader.load(loader, loader.items)
    }
}
