/*
 * Acknowledges a single purchase by its purchase token through the billing manager's client,
 * returning without any call unless the manager is both ready and connected.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase

class AcknowledgePurchaseAction(
    private val state: BillingManager,
    private val purchase: PurchaseDetails
) {

    suspend fun execute() {
        if (!state.ready || !state.connected) return

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        state.billingClient?.run {
            acknowledgePurchase(params).responseCode
        }
    }
}
