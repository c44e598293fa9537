/*
 * Hosts the scenes screen in a fragment: onCreate wires state saving, an instance keeper and the
 * lifecycle into a ScreenContext, then builds the InstanceKeeperBinder component from it, the
 * BOOK_ID argument and fragment callbacks. onCreateView shows that component through Compose.
 * onRefresh posts a steps-summary event on the component's bus, and findFlowParent locates the
 * enclosing FlowFragment.
 */
package app.scenes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.book.notes.NoteActionHandler
import app.event.StepsSummaryEvent
import app.listeners.ActionCallback
import app.ui.base.FlowFragment
import app.ui.base.Refreshable
import com.arkivanov.essenty.backhandler.BackHandler
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.essenty.statekeeper.getSerializableContainer
import com.arkivanov.essenty.statekeeper.putSerializableContainer
import screen.ScreenContext

class SceneFragment : Fragment(), Refreshable {

    /**
     * Assigned only in onCreate; onCreateView, composition and onRefresh read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var scenesComponent: InstanceKeeperBinder

    val flowDependency: Lazy<Any?> = lazy(FragmentLazyValue(this, 0))

    val sceneDependency: Lazy<Any?> = lazy(FragmentLazyValue(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val onBackPressedDispatcher: OnBackPressedDispatcher? = requireActivity().onBackPressedDispatcher
        val lifecycle = lifecycle.asEssentyLifecycle()

        // The state keeper is restored from the registry and saved back under the same key.
        val restoredState = savedStateRegistry.consumeRestoredStateForKey("STATE_KEEPER_STATE")
        val stateSaver = StateKeeperDispatcher(restoredState?.getSerializableContainer("STATE_KEEPER_STATE"))
        // Always returns true, so every save writes the state keeper container.
        val manualMigrationStateSaver = { true }
        // SavedStateRegistry throws IllegalArgumentException if a provider is already registered
        // under this key.
        savedStateRegistry.registerSavedStateProvider(
            "STATE_KEEPER_STATE",
            { Bundle().apply { if (manualMigrationStateSaver()) putSerializableContainer("STATE_KEEPER_STATE", stateSaver.save()) } }
        )

        // The instance keeper survives configuration changes inside the fragment's view model store.
        // The view model store survives configuration changes, so a keeper found here is reused.
        // Null means there is no earlier instance.
        var instanceKeeper: InstanceKeeper? = this.instanceKeeper()
        if (onBackPressedDispatcher != null) {
            BackHandler(onBackPressedDispatcher, this)
        }
        // The lifecycle and the instance keeper are both set before InstanceKeeperBinder receives
        // this context below.
        val componentContext = ScreenContext()
        componentContext.lifecycle = lifecycle
        if (instanceKeeper == null) {
            val dispatcher = InstanceKeeperDispatcher()
            instanceKeeper = dispatcher
            // If the lifecycle is already DESTROYED, no later event will arrive, so destroy() runs
            // at once instead of being tied to the lifecycle.
            if (lifecycle.state == Lifecycle.State.DESTROYED) {
                dispatcher.destroy()
            } else {
                lifecycle.doOnDestroy(dispatcher::destroy)
            }
        }
        componentContext.instanceKeeper = instanceKeeper

        // requireArguments throws if no arguments were set; a missing BOOK_ID reads as 0.
        val bookId = requireArguments().getLong(BOOK_ID)
        scenesComponent = InstanceKeeperBinder(
            componentContext,
            bookId,
            FragmentActionLambda(this, 1),
            NoteActionHandler(this, 1),
            ActionCallback(this, 22),
            FragmentActionLambda(this, 2)
        )
        // Calls showTagFilter on this fragment each time the component invokes it.
        scenesComponent.showTagFilter = { showTagFilter() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Read during composition, by which point onCreate has set it.
            val component = scenesComponent
            SceneFragmentScreen(
                fragment = this@SceneFragment,
                scenesComponent = component,
                screenFactory = component.stateFlow
            )
        }
    }

    override fun onRefresh() {
        // A new event object is posted on every refresh.
        scenesComponent.eventBus.post(StepsSummaryEvent())
    }

    companion object {
        internal const val BOOK_ID = "BOOK_ID"

        /**
         * Walks up parentFragment links and returns the first FlowFragment, starting with the
         * fragment itself. A child whose parent is a FlowFragment returns that parent after one
         * step, and reaching the top without one throws IllegalStateException.
         */
        @JvmStatic
        tailrec fun findFlowParent(fragment: Fragment): FlowFragment =
            if (fragment is FlowFragment) {
                fragment
            } else {
                (fragment.parentFragment)?.let { findFlowParent(it) }
                    ?: throw IllegalStateException("Fragment must have FlowFragment or Activity parent")
            }
    }
}
