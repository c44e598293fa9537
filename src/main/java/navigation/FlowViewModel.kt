package navigation

import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Cicerone

/**
 * Kept in a FlowFragment's store, so the flow's router and its queued commands outlive a
 * recreation of the fragment.
 */
class FlowViewModel(appRouter: AppRouter) : ViewModel() {
    val routerHolder = lazy { Cicerone.create(Router(appRouter)) }
}
