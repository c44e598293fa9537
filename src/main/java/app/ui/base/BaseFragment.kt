/*
 * Base for screens that show a view binding, navigate through a flow's router and style the system
 * bars. The shared FlowViewModel and its router are resolved lazily through ViewModelSupplier from
 * the nearest enclosing FlowFragment, so a screen must sit under one before it navigates.
 * Presenter view commands map onto either that flow's router or its app-level router. onCreate
 * picks the bar flags from the night mode and onResume applies them, but only on leaf screens.
 */
package app.ui.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import keyboard.hideKeyboardFromFragment
import app.book.support.PresenterView
import app.messages.SystemMessenger
import moxy.MvpAppCompatFragment
import navigation.Router
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.koin.android.ext.android.getKoin

abstract class BaseFragment<B : ViewBinding> : MvpAppCompatFragment(), Refreshable, PresenterView {

    /**
     * Null outside the view's lifetime: set in onCreateView and cleared in onDestroyView so no
     * reference to a destroyed view is kept.
     */
    var viewBinding: B? = null

    /**
     * The view's binding; only between onCreateView and onDestroyView.
     */
    val binding: B get() = viewBinding!!
    /**
     * Resolved from Koin on first use; the synchronized lazy runs the lookup once even if first
     * reads race.
     */
    val messengerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SystemMessenger>()
    }
    /**
     * onCreateView always passes false for attaching, so the returned root is left for the
     * fragment manager to add.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    open var lightStatusBar: Boolean = false

    /**
     * Subclasses return true to let onCreate set lightStatusBar from the night mode and apply it
     * at once; otherwise lightStatusBar keeps whatever value it has.
     */
    open fun useLightStatusBar(): Boolean {
        return false
    }

    open var lightNavBar: Boolean = true

    /**
     * The FlowViewModel held in the enclosing flow fragment's store, created there on first
     * access.
     */
    val sharedViewModel = lazy(ViewModelSupplier(this, 0))
    val stateHolder get() = messengerLazy.value


    val router get() = routerLazy.value as Router
    /**
     * Reading the router forces sharedViewModel first, so the first navigation call also creates
     * the flow view model.
     */
    val routerLazy = lazy(ViewModelSupplier(this, 1))
    override fun showBookGroup(flow: FragmentScreen) {
        // Goes back along this flow's chain to the given screen.
        router.execute(BackTo(flow))
    }

    override fun showEmptyState() {
        router.exit()
    }

    // Its view commands' tag "routerNewRootFlow": the flow takes the place of all before it.
    override fun showBookInfo(flow: FragmentScreen) {
        // Uses the app-level router, not the flow's own.
        router.appRouter.newRootScreen(flow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the night bits of uiMode are compared; in night mode both bars get dark-content
        // flags off, otherwise both are set to light.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                if (useLightStatusBar()) {
                    lightStatusBar = false
                    applyLightStatusBar()
                }

                lightNavBar = false
            }
            else -> {
                if (useLightStatusBar()) {
                    lightStatusBar = true
                    applyLightStatusBar()
                }

                lightNavBar = true
            }
        }
    }

    /**
     * Sets or clears only the light-status-bar bit, leaving other visibility flags as they were;
     * requireActivity throws if the fragment is not attached.
     */
    fun applyLightStatusBar() {
        requireActivity().window.decorView.systemUiVisibility =
            if (lightStatusBar) {
                requireActivity().window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                requireActivity().window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so that binding throws from here on rather than handing out the old
        // view.
        viewBinding = null
        hideKeyboardFromFragment(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Flow fragments and screens that host child fragments skip styling, leaving the bars to
        // the innermost screen.
        if (this !is FlowFragment && childFragmentManager.fragments.isEmpty()) {
            applyLightStatusBar()
            // Skipped when no activity is attached.
            activity?.let {
                it.window.decorView.systemUiVisibility =
                    if (lightNavBar) {
                        it.window.decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        it.window.decorView.systemUiVisibility and
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    }
            }
        }
    }

    // The view states' command tags name these calls: showBookCover "routerStartFlow" (a flow over
    // the current one), showBook "routerNavigateTo" (a screen within the flow).
    override fun showBookCover(flow: FragmentScreen) {
        router.appRouter.navigateTo(flow)
    }

    override fun showBookDetails(screen: FragmentScreen) {
        // Same as showBook: a screen inside the current flow.
        router.navigateTo(screen)
    }

    override fun showBook(screen: FragmentScreen) {
        router.navigateTo(screen)
    }

    override fun onRefresh() {
        // Steps back one screen in the flow; FlowFragment overrides this to forward to its current
        // child.
        router.exit()
    }

    override fun closeScreen() {
        // Exits through the app-level router, leaving the whole flow rather than one screen.
        router.appRouter.exit()
    }

    companion object {

        /**
         * Walks up parent fragments until a FlowFragment is found; for a screen nested two levels
         * inside a flow it returns that flow, and a chain that reaches the top without one throws
         * IllegalStateException.
         */
        tailrec fun findFlowFragment(fragment: Fragment): FlowFragment = if (fragment is FlowFragment){
            fragment
        } else if (fragment.parentFragment != null) {
            findFlowFragment(fragment.requireParentFragment())
        } else {
            throw IllegalStateException("Fragment must have FlowFragment or Activity parent")
        }
    }
}
