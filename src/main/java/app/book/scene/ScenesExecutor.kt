package app.book.scene

import app.config.ExecutorCallbacks
import app.event.BackEvent
import app.event.EventBus
import app.event.StartEvent
import app.flow.UseCaseResult
import atomics.AtomicRef
import atomics.AtomicRefs
import com.arkivanov.mvikotlin.core.store.Executor
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.SceneTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scenes store's executor (kind 0 of the held AppTaskHost, whose other kinds are library
 * internals): the startup actions and the intents start the loads on the main scope, and what they
 * bring reaches the store as messages through callbacksRef, which the wrapper fills.
 */
class ScenesExecutor(private val factory: ScenesStoreFactory) : Executor {

    @JvmField
    val callbacksRef = AtomicRef()

    @JvmField
    val scope = CoroutineScope(Dispatchers.Main)

    private val callbacks: ExecutorCallbacks
        get() = AtomicRefs.requireValue(callbacksRef) as ExecutorCallbacks

    private val state: State
        get() = callbacks.state as State

    fun reduceState(action: BookEvent) {
        callbacks.onMessage(action)
    }

    /**
     * The four startup actions: the first page, the last scene order, the book (its name and
     * title, followed while the store lives) and the scene tags.
     */
    override fun executeAction(action: Any?) {
        when (action) {
            is FirstStartupEffect -> {
                // Paging is locked before the load, so a next-page request cannot run beside it.
                reduceState(CloseSceneIntent.INSTANCE)
                loadScenes(0)
            }
            is SecondStartupEffect -> scope.launch(Dispatchers.IO) { factory.loadLastSceneOrder(this@ScenesExecutor) }
            is ThirdStartupEffect -> scope.launch { factory.observeBook(this@ScenesExecutor) }
            is FourthStartupEffect -> scope.launch(Dispatchers.IO) { factory.loadAllScenes(this@ScenesExecutor) }
        }
    }

    override fun executeIntent(intent: Any?) {
        when (intent) {
            // The list is emptied and paging locked before the first page loads.
            is LoadScenesIntent -> {
                reduceState(DeleteSceneIntent.INSTANCE)
                reduceState(CloseSceneIntent.INSTANCE)
                loadScenes(0)
            }
            is RefreshScenesIntent -> {
                reduceState(UndoIntent.INSTANCE)
                reduceState(CloseSceneIntent.INSTANCE)
                loadScenes(1)
            }
            // Skipped while paging is locked or the last page was empty.
            is OpenSceneIntent -> if (state.canLoadMore) {
                reduceState(CloseSceneIntent.INSTANCE)
                loadScenes(2)
            }
            is OnSwapIntent -> reduceState(SwapAction(intent.fromIndex, intent.toIndex))
            is DeleteScene -> scope.launch {
                factory.clearSceneUseCase.fetchResultWith(intent.scene.id)
                reduceState(SceneDeleted(intent.scene))
                // The scenes list, the steps and the search reload on either, so both follow the stored delete.
                factory.getKoin().get<EventBus>().run { post(StartEvent.INSTANCE); post(BackEvent.INSTANCE) }
            }
            is store.NewSceneAction -> {
                reduceState(SceneTagFilterChanged(intent.sceneTagId))
                loadScenes(3)
            }
            // The finished drag is stored, then cleared and the list reloaded with the stored orders
            // (renumbered 0..n-1 they would be wrong under a tag filter, whose hidden scenes hold orders).
            is SaveOrderIntent -> scope.launch {
                state.dragSceneJob?.let { job ->
                    withContext(Dispatchers.IO) {
                        factory.sceneDao.updatePosition2(job.sceneId, job.initialOrder, job.targetOrder ?: job.initialOrder)
                    }
                }
                ReloadScenesContinuation(this@ScenesExecutor, null, 0).invoke(this, null)
                executeIntent(RefreshScenesIntent.INSTANCE)
            }
            // A scene added or edited: the list reloads and the last order is read again.
            is ReorderIntent, is ExportScenesIntent -> {
                executeIntent(RefreshScenesIntent.INSTANCE)
                executeAction(SecondStartupEffect.INSTANCE)
            }
            is ShareSceneIntent -> executeIntent(RefreshScenesIntent.INSTANCE)
            // A scene tag added, removed or changed: the tags load again.
            is FilterScenesIntent, is SortScenesIntent, is ImportScenesIntent -> executeAction(FourthStartupEffect.INSTANCE)
        }
    }

    private fun loadScenes(variant: Int) {
        scope.launch(Dispatchers.IO) {
            SceneLoadContinuation(factory, { state }, this@ScenesExecutor, variant).invoke(this)
        }
    }

    fun onLastSceneOrderLoaded(lastSceneOrder: Int) {
        reduceState(UpdateLastSceneOrderAction(lastSceneOrder))
    }

    /**
     * The book's name, and as title the name followed by its group's name and its one-based place
     * among the group's books that are not deleted; a book in no group (or group 0) has its name as
     * title, a missing book an empty one.
     */
    fun onBookLoaded(result: Any?) {
        val book = (result as UseCaseResult).data as Book?
        book?.let { reduceState(UpdateBookName(it.name)) }
        scope.launch {
            val groupId = book?.groupId
            if (groupId == null || groupId == 0L) {
                reduceState(UpdateSubtitle(book?.name ?: ""))
                return@launch
            }
            val group = factory.getGroupUseCase.execute(groupId).group
            val position = group?.books
                ?.filter { !it.isDeleted }
                ?.sortedBy { it.order }
                ?.indexOf(book)
                ?.plus(1)
            reduceState(UpdateSubtitle("${book.name} - ${group?.name} - $position"))
        }
    }

    fun onScenesLoaded(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        reduceState(SceneTagsListLoaded(result as List<SceneTag>))
    }

    override fun dispose() {
        scope.cancel()
    }
}
