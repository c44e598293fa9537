/*
 * Lazy initializers for BaseFragment's shared values, chosen by kind. Kind 0 builds the
 * FlowViewModel through Koin in the store of the enclosing flow fragment, which kind 2 finds, so
 * every screen of one flow gets the same instance. Kind 1 reads the router from that model.
 */
package app.ui.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import navigation.FlowViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory

// kind 0: the flow view model, 1: its router, otherwise: the store of the enclosing flow fragment
class ViewModelSupplier(val host: BaseFragment<*>, val kind: Int) : () -> Any {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val injector = host.getKoin()
                val ownerSupplier: () -> Any = ViewModelSupplier(host, 2)
                val viewModelClass = FlowViewModel::class
                val rootScope = injector.scopeRegistry.rootScope
                val store = (ownerSupplier.invoke() as ViewModelStoreOwner).viewModelStore
                val factory = KoinViewModelFactory(viewModelClass, rootScope, null, null)
                // ViewModelProvider returns the instance already in the store if there is one, so
                // the factory runs once per flow.
                return ViewModelProvider(store, factory).get(viewModelClass.java)
            }
            1 -> {
                return (host.sharedViewModel.value as FlowViewModel).routerHolder.value.router
            }
            else -> {
                // A flow fragment owns its own store; any other screen searches its parents and
                // throws if none is a flow.
                val owner = if (host is FlowFragment) host else null
                return owner ?: BaseFragment.findFlowFragment(host)
            }
        }
    }
}
