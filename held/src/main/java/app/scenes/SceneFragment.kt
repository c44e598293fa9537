package app.scenes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.r1_2
import androidx.emoji2.text.t_2
import androidx.fragment.app.Fragment
import app.book.notes.NoteActionHandler
import app.event.StepsSummaryEvent
import app.listeners.ActionCallback
import app.ui.base.FlowFragment
import app.ui.base.Refreshable
import app.tasks2.m0_2

/**
 * Requires the BOOK_ID argument. scenesComponent is set in onCreate, so onCreateView and onRefresh
 * can rely on it.
 */
class SceneFragment : Fragment(), Refreshable {

    internal lateinit var scenesComponent: InstanceKeeperBinder

    val flowDependency: Lazy<Any?> = lazy(FragmentLazyValue(this, 0))

    val sceneDependency: Lazy<Any?> = lazy(FragmentLazyValue(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackPressedDispatcher: OnBackPressedDispatcher? = requireActivity().onBackPressedDispatcher
        val lifecycle = com.arkivanov.essenty.lifecycle.a_2(lifecycle)

        // The state keeper is restored from the registry and saved back under the same key.
        val restoredState = savedStateRegistry.consumeRestoredStateForKey("STATE_KEEPER_STATE")
        // On first creation there is no restored bundle, so the saver starts from null.
        val stateSaver = ca.d_2(restoredState?.getParcelable<ba.b_2>("STATE_KEEPER_STATE"))
        val manualMigrationStateSaver = ca.b_2.e
        // SavedStateRegistry rejects a second provider under the same key, so this registration
        // runs once per onCreate.
        savedStateRegistry.registerSavedStateProvider(
            "STATE_KEEPER_STATE",
            ca.a_2(manualMigrationStateSaver, stateSaver)
        )

        // The instance keeper survives configuration changes inside the fragment's view model store.
        val instanceKeeperFactory = aa.a_2(0)
        // The view model store survives configuration changes, so a keeper found here is reused.
        // Null means there is no earlier instance.
        var instanceKeeper: aa.b_2? =
            (t_2(viewModelStore, instanceKeeperFactory).k(aa.c_2::class.java) as aa.c_2).d
        if (onBackPressedDispatcher != null) {
            m0_2(25, onBackPressedDispatcher, this).invoke(z9.a_2(false))
        }
        val componentContext = up.a_2()
        componentContext.c = lifecycle
        if (instanceKeeper == null) {
            instanceKeeper = aa.b_2(0)
            // If the lifecycle is already DESTROYED, no later event will arrive, so h() runs at
            // once instead of being tied to the lifecycle.
            if (lifecycle.a() == com.arkivanov.essenty.lifecycle.c_2.DESTROYED) {
                instanceKeeper.h()
            } else {
                lifecycle.b(ra.d_2(instanceKeeper, 8))
            }
        }
        componentContext.d = instanceKeeper

        // requireArguments throws when there are no arguments, and getLong yields 0 if the key is
        // absent.
        val bookId = requireArguments().getLong(BOOK_ID)
        scenesComponent = InstanceKeeperBinder(
            componentContext,
            bookId,
            FragmentActionLambda(this, 1),
            NoteActionHandler(this, 1),
            ActionCallback(this, 22),
            FragmentActionLambda(this, 2)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(r1_2.d)
        setContent {
            val component = scenesComponent
            SceneFragmentScreen(
                fragment = this@SceneFragment,
                scenesComponent = component,
                screenFactory = component.async2
            )
        }
    }

    override fun onRefresh() {
        scenesComponent.getDispatcher().post2(StepsSummaryEvent())
    }

    companion object {
        internal const val BOOK_ID = "BOOK_ID"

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
