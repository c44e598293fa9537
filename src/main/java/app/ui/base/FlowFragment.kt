/*
 * Hosts a navigation flow: child screens go into a container layout, and the flow's router drives
 * them through a ScreenTransitionHandler that is attached as navigator only while resumed. On
 * first creation, when no children were restored, it clears the chain and shows initialFlow.
 * Refresh is forwarded to the current child screen.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeren.app.R
import app.binding.ViewGroupBinding
import navigation.FlowViewModel
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen

abstract class FlowFragment : BaseFragment<ViewGroupBinding>() {

    final override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewGroupBinding = ::layoutContainerInflater
    val screenTransition by lazy {
        ScreenTransitionHandler(this, requireActivity(), childFragmentManager)
    }


    open val initialFlow: FragmentScreen? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored children mean the chain already exists, so the initial screen is added only
        // when none are present; BackTo(null) clears to the root before the Replace.
        if (childFragmentManager.fragments.isEmpty()) {
            initialFlow?.let { screenTransition.applyCommands(arrayOf(BackTo(null), Replace(it))) }
        }
    }

    final override fun onPause() {
        (sharedViewModel.value as FlowViewModel).routerHolder.value.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        (sharedViewModel.value as FlowViewModel).routerHolder.value.getNavigatorHolder().setNavigator(screenTransition)
    }

    final override fun onRefresh() {
        // findFragmentById may return null, which fails the type check and falls back to exiting
        // the flow's router.
        childFragmentManager.findFragmentById(R.id.container).let {
            if (it is BaseFragment<*>) {
                it.onRefresh()
            } else {
                router.exit()
            }
        }
    }
}
