/*
 * Connects a scenes screen to its store and to an app-wide event bus. On construction it fetches
 * or creates the ScenesStoreWrapper held in the screen's instance keeper and wraps it in a
 * StoreStateFlow. It registers itself for seven event types when the lifecycle is created and
 * drops them on destroy; handle turns each of those events into a store intent. The remaining
 * members turn UI callbacks into store intents or into calls on the four callbacks passed in.
 */
package app.scenes

import app.book.notes.NoteActionHandler
import app.book.scene.DeleteScene
import app.book.scene.OnSwapIntent
import app.book.scene.OpenSceneIntent
import app.book.scene.RefreshScenesIntent
import app.book.scene.SaveOrderIntent
import app.book.scene.State
import app.scenes.events.SceneEventListener
import app.scenes.events.SceneLightSelected
import com.qualeren.domain.model.SceneLight
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import store.LoadMoreEvent
import app.book.scene.ExportScenesIntent
import app.book.scene.FilterScenesIntent
import app.book.scene.ImportScenesIntent
import app.book.scene.ReorderIntent
import app.book.scene.ScenesStoreFactory
import app.book.scene.ScenesStoreWrapper
import app.book.scene.ShareSceneIntent
import app.book.scene.SortScenesIntent
import app.dispatch3.ViewAction
import app.event.BackEvent
import app.event.EventBus
import app.event.EventHandler
import app.event.NextEvent
import app.event.PauseEvent
import app.event.SceneSelectedEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.event.StartEvent
import app.listeners.ActionCallback
import com.arkivanov.essenty.lifecycle.Lifecycle
import config.StoreConfig
import retained.RetainedInstance
import screen.ScreenContext
import state.flow.StoreStateFlow

class InstanceKeeperBinder (
    private val owner: ScreenContext,
    private val retainKey: Long,
    val navigator: SceneCallbacks,
    val router: NoteActionHandler,
    val scopeFactory: ActionCallback,
    val viewModel: SceneCallbacks,
): KoinComponent, EventHandler {

    /**
     * Resolved from Koin on first use, under a lock, so no lookup happens until a subscription
     * needs it.
     */
    private val dispatcher: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(EventBus::class) }

    init {
        val eventTypes = listOf(
            PauseEvent::class,
            SceneSelectedEvent::class,
            StartEvent::class,
            BackEvent::class,
            NextEvent::class,
            SceneTagRemovedEvent::class,
            SceneTagAddedEvent::class,
        )
        val lifecycle = owner.lifecycle
        // Subscription happens in onCreate, so handle receives nothing before the lifecycle
        // reaches that point.
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onCreate() {
                    eventTypes.forEach { dispatcher.subscribe(it, this@InstanceKeeperBinder) }
                }
            }
        )
        // If the lifecycle is already destroyed, unsubscribe is called at once, once per event
        // type, instead of waiting for onDestroy.
        if (lifecycle.state == Lifecycle.State.DESTROYED) {
            eventTypes.forEach { dispatcher.unsubscribe(this) }
        } else {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onDestroy() {
                        eventTypes.forEach { dispatcher.unsubscribe(this@InstanceKeeperBinder) }
                    }
                }
            )
        }
    }

    /**
     * Typed as nullable, but stateFlow is built with store!!, so the retained value must be
     * non-null or construction throws.
     */
    val store: ScenesStoreWrapper?

    val stateFlow: StoreStateFlow

    init {
        // Reuse the store kept by the instance keeper, creating and registering it on first use
        val registry = owner.instanceKeeper
        // Keyed by the wrapper class alone, so every binder on the same owner shares one store,
        // and a later binder's retainKey goes unused once a store exists.
        val key = ScenesStoreWrapper::class
        // Essenty's keeper refuses to be touched once destroyed.
        var retained = registry.get(key) as RetainedInstance?
        if (retained == null) {
            retained = RetainedInstance(ScenesStoreWrapper(ScenesStoreFactory(
                StoreConfig(10),
                retainKey,
            )))
            registry.put(key, retained)
        }
        store = retained.value as ScenesStoreWrapper?
        stateFlow = StoreStateFlow(store!!)
    }

    /**
     * Start and back both dispatch ShareSceneIntent; any other ViewAction is ignored.
     */
    override fun handle(event: ViewAction) {
        when(event) {
            is PauseEvent -> store?.dispatch(ReorderIntent.INSTANCE)

            is SceneSelectedEvent -> store?.dispatch(ExportScenesIntent.INSTANCE)

            is StartEvent -> store?.dispatch(ShareSceneIntent.INSTANCE)

            is BackEvent -> store?.dispatch(ShareSceneIntent.INSTANCE)

            is NextEvent -> store?.dispatch(ImportScenesIntent.INSTANCE)

            is SceneTagRemovedEvent -> store?.dispatch(FilterScenesIntent.INSTANCE)

            is SceneTagAddedEvent -> store?.dispatch(SortScenesIntent.INSTANCE)
        }
    }

    // The names the screen, its rows and the dialogs' listeners read the component under.
    val eventBus: EventBus get() = dispatcher
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<State> get() = stateFlow as StateFlow<State>

    /**
     * A scene confirmed for deletion is deleted; the end of the list asks for the next page.
     */
    val sceneEventListener: SceneEventListener? = SceneEventListener { event ->
        when (event) {
            is SceneLightSelected -> store?.dispatch(DeleteScene(event.light))
            is LoadMoreEvent -> store?.dispatch(OpenSceneIntent.INSTANCE)
        }
    }
    val eventListener: SceneEventListener? get() = sceneEventListener

    /**
     * Null when there is no store or its state is null.
     */
    private val bookName: String? get() = (store?.getState() as State?)?.bookName

    fun swapScenes(from: Int, to: Int) { store?.dispatch(OnSwapIntent(from, to)) }
    /**
     * from and to are not used; the move is saved as a plain SaveOrderIntent.
     */
    fun onSceneMoved(from: Int, to: Int) { store?.dispatch(SaveOrderIntent.INSTANCE) }
    fun onRefresh() { store?.dispatch(RefreshScenesIntent.INSTANCE) }
    /** The filter button's tag sheet (SceneFragment's showTagFilter, set once the screen is made). */
    var showTagFilter: () -> Unit = {}
    /**
     * Calls whatever showTagFilter holds at click time, which does nothing until it is assigned.
     */
    fun onFilterClick() { showTagFilter() }
    fun onBackClick() { viewModel(null, null) }
    fun onSceneClick(scene: SceneLight) { navigator(scene.id, bookName) }
    fun onDeleteScene(scene: SceneLight) { scopeFactory(scene) }
    // A new scene goes after the one swiped, or after the last one from the button.
    fun onCreateScene(index: Int) { router(retainKey, bookName ?: "", index + 1) }
    /**
     * With no state or no lastSceneOrder, -1 + 1 puts the new scene at 0; a last order of 4 gives
     * 5.
     */
    fun onAddSceneClick() { router(retainKey, bookName ?: "", ((store?.getState() as State?)?.lastSceneOrder ?: -1) + 1) }
}
