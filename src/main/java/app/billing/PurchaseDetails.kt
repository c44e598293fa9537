/*
 * Carries one purchase record with flags for acknowledgement and verification. isValid is computed
 * once, on first read. It is true only when the purchase is verified, acknowledged and in the
 * PURCHASED state. toString prints every field plus a developerPayload entry that is always null.
 */
package app.billing

import java.time.Instant

data class PurchaseDetails(
    val orderId: String?,
    val productId: ProductId,
    val packageName: String,
    val purchaseTime: Instant,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val raw: String,
    val state: PurchaseState,
    val acknowledged: Boolean,
    val verified: Boolean,
) {

    /**
     * All inputs are vals, so the lazily cached result cannot go stale.
     */
    private val validity: Lazy<Boolean> = lazy {
        verified && acknowledged && state == PurchaseState.PURCHASED
    }

    val isValid: Boolean by validity

    override fun toString(): String {
        return "PurchaseDetails(" +
            "orderId=$orderId, " +
            "productId=$productId, " +
            "packageName=$packageName, " +
            "purchaseTime=$purchaseTime, " +
            "token=$purchaseToken, " +
            "isAutoRenewing=$autoRenewing, " +
            "developerPayload=null, " +
            "raw=$raw, " +
            "state=$state, " +
            "isAcknowledged=$acknowledged, " +
            "isVerified=$verified" +
            ")"
    }
}
