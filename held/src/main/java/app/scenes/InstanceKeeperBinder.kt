package app.scenes

import app.book.notes.NoteActionHandler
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
import app.event.EventHandler2
import app.event.NextEvent
import app.event.PauseEvent
import app.event.SceneSelectedEvent
import app.event.SceneTagAddedEvent
import app.event.SceneTagRemovedEvent
import app.event.StartEvent
import app.listeners.ActionCallback
import com.arkivanov.essenty.lifecycle.Lifecycle
import config.StoreConfig
import di.DependencyComponent
import retained.RetainedInstance
import screen.ScreenContext
import state.flow.LiveStoreStateFlow

class InstanceKeeperBinder (
    private val owner: ScreenContext,
    private val retainKey: Long,
    val navigator: SceneCallbacks,
    val router: NoteActionHandler,
    val scopeFactory: ActionCallback,
    val viewModel: SceneCallbacks,
): DependencyComponent, EventHandler2 {

    /**
     * Resolved from the container on first access and guarded by a lock, so registration and
     * removal share one bus instance.
     */
    private val dispatcher: EventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getContainer().get(EventBus::class) }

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
        // Registration waits for onCreate, so no event reaches the binder before the screen is
        // created.
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onCreate() {
                    eventTypes.forEach { dispatcher.register(it, this@InstanceKeeperBinder) }
                }
            }
        )
        // An already destroyed lifecycle never calls onDestroy again, so removal has to happen
        // here or the binder stays on the bus.
        if (lifecycle.state == Lifecycle.State.DESTROYED) {
            eventTypes.forEach { dispatcher.unregister(this) }
        } else {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    override fun onDestroy() {
                        eventTypes.forEach { dispatcher.unregister(this@InstanceKeeperBinder) }
                    }
                }
            )
        }
    }

    private val store: ScenesStoreWrapper?

    val stateFlow: LiveStoreStateFlow

    init {
        // Reuse the store kept by the instance keeper, creating and registering it on first use
        val registry = owner.instanceKeeper
        val key = ScenesStoreWrapper::class
        // The instances map must not be touched once the keeper is destroyed.
        check(!registry.isDestroyed) { "InstanceKeeper is destroyed" }
        val instances = registry.instances
        var retained = instances[key] as RetainedInstance?
        if (retained == null) {
            retained = RetainedInstance(ScenesStoreWrapper(ScenesStoreFactory(
                StoreConfig(10),
                retainKey,
            )))
            // Checked again after building the wrapper, because the keeper may have been destroyed
            // while the store was being built.
            check(!registry.isDestroyed) { "InstanceKeeper is destroyed" }
            // Refuses to replace an instance that appeared under the key during construction.
            check(!instances.containsKey(key)) { "Another instance is already associated with the key: $key" }
            instances[key] = retained
        }
        store = retained.value as ScenesStoreWrapper?
        stateFlow = LiveStoreStateFlow(store!!)
    }

    /**
     * StartEvent and BackEvent both dispatch ShareSceneIntent. Other event types do nothing, and
     * so does every event when store is null.
     */
    override fun handle(event: ViewAction) {
        when(event) {
            is PauseEvent -> store?.dispatch(ReorderIntent)

            is SceneSelectedEvent -> store?.dispatch(ExportScenesIntent)

            is StartEvent -> store?.dispatch(ShareSceneIntent)

            is BackEvent -> store?.dispatch(ShareSceneIntent)

            is NextEvent -> store?.dispatch(ImportScenesIntent)

            is SceneTagRemovedEvent -> store?.dispatch(FilterScenesIntent)

            is SceneTagAddedEvent -> store?.dispatch(SortScenesIntent)
        }
    }

}
