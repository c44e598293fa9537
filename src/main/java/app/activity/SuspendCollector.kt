/*
 * Runs two suspending activity jobs: connecting billing on the manager's own dispatcher, and
 * routing channel messages to a SystemMessageCollector.
 */
package app.activity

import app.billing.connect
import app.billing.BillingManager
import com.qualeren.app.ui.AppActivity
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

class SuspendCollector(
    private val activity: AppActivity
) {

    /**
     * The cast throws ClassCastException if billingManager is not a BillingManager.
     */
    suspend fun connectBilling() =
        (activity.billingManager as BillingManager).let { billingManager ->
            withContext(billingManager.dispatcher) {
                billingManager.connect(activity)
            }
        }

    /**
     * A null subscription returns null without collecting; otherwise this suspends until the
     * channel closes.
     */
    suspend fun collectSystemMessages() =
        activity.subscription?.receiveAsFlow()?.collect(
            SystemMessageCollector(activity)
        )
}
