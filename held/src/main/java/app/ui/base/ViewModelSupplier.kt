package app.ui.base

import androidx.emoji2.text.t_2
import factory.ScopedViewModelFactory
import navigation.FlowViewModel
import owner.ViewModelStoreHolder
import params.ViewModelParams
import registry.ScopeRegistry

// kind 0: the flow view model, 1: its router, otherwise: the store of the enclosing flow fragment
class ViewModelSupplier(val host: BaseFragment<*>, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The store comes from the enclosing FlowFragment (kind 2), so every fragment
                // inside one flow gets the same FlowViewModel instance.
                val injector = com.bumptech.glide.c_2.t(host)
                val ownerSupplier: () -> Any = ViewModelSupplier(host, 2)
                val viewModelClass = FlowViewModel::class
                val rootScope = (injector.registry as ScopeRegistry).rootScope
                val store = (ownerSupplier.invoke() as ViewModelStoreHolder).store
                val params = ViewModelParams(viewModelClass, null, store)
                val factory = ScopedViewModelFactory(rootScope, params)
                return t_2(store, factory).k(viewModelClass.java) as FlowViewModel
            }
            1 -> {
                // Reading sharedViewModel here creates the flow view model on first router access
                // if it does not exist yet.
                return (host.sharedViewModel.value as FlowViewModel).routerHolder.value.router
            }
            else -> {
                // A FlowFragment uses its own store. Any other fragment walks up to its nearest
                // FlowFragment ancestor, which throws if there is none.
                val owner = if (host is FlowFragment) host else null
                val viewModelStore = (owner ?: BaseFragment.findFlowFragment(host)).viewModelStore
                return ViewModelStoreHolder(viewModelStore)
            }
        }
    }
}
