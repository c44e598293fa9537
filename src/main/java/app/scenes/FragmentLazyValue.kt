package app.scenes

import androidx.lifecycle.ViewModelProvider
import navigation.FlowViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi

/**
 * The scenes screen's lazies, as ViewModelSupplier gives a BaseFragment's: kind 0 the flow view
 * model kept by the enclosing FlowFragment, otherwise its router.
 */
class FragmentLazyValue(private val fragment: SceneFragment, private val kind: Int) : () -> Any? {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val store = SceneFragment.findFlowParent(fragment).viewModelStore
            val factory = KoinViewModelFactory(FlowViewModel::class, fragment.getKoin().scopeRegistry.rootScope, null, null)
            ViewModelProvider(store, factory).get(FlowViewModel::class.java)
        }
        else -> (fragment.flowDependency.value as FlowViewModel).routerHolder.value.router
    }
}
