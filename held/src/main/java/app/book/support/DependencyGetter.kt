/*
 * Resolves one root-scope dependency for a presenter on each call, keyed by `caseIndex`: 0 gives
 * `EventBus`, 1 `ErrorHandler`, 2 `SystemMessenger` and any other value `CompositeMetrica`.
 */
package app.book.support

import analytics.metrica.CompositeMetrica
import app.event.EventBus
import app.messages.SystemMessenger
import com.qualeren.app.global.presentation.BasePresenter
import container.DependencyContainer
import di.AdapterUpdater

class DependencyGetter(
    val presenter: BasePresenter,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    /**
     * Each call looks the container up again through `AdapterUpdater`, casts its context to
     * `DependencyContainer` and asks the root scope with null qualifier and parameters.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (AdapterUpdater.resolve(presenter).context as DependencyContainer).rootScope.get(null, EventBus::class, null)
        1 -> (AdapterUpdater.resolve(presenter).context as DependencyContainer).rootScope.get(null, ErrorHandler::class, null)
        2 -> (AdapterUpdater.resolve(presenter).context as DependencyContainer).rootScope.get(null, SystemMessenger::class, null)
        else -> (AdapterUpdater.resolve(presenter).context as DependencyContainer).rootScope.get(null, CompositeMetrica::class, null)
    }
}
