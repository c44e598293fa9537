package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.time.Instant

/**
 * Base of BillingManager: the purchase and product queries the app asks of the store. The store's
 * signature check can't be had here, so no purchase counts as verified and the app stays unpaid.
 */
abstract class BillingService {

    abstract suspend fun exec(): List<PurchaseDetails>

    abstract suspend fun exec(p: List<ProductId>): List<InAppProduct>

    fun verify(purchase: Purchase): Boolean = false

    /**
     * The product details of [p], or null when the store can't be asked.
     */
    suspend fun billingExec(p: List<ProductId>): List<InAppProduct>? =
        QueryProductDetailsAction(p, this as BillingManager).execute()

    /**
     * The store's purchase updates; the app reads purchases again through exec instead.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {}
}

fun Purchase.toPurchaseDetails(verify: (Purchase) -> Boolean) = PurchaseDetails(
    orderId = orderId,
    productId = ProductId(products.first()),
    packageName = packageName,
    purchaseTime = Instant.ofEpochMilli(purchaseTime),
    purchaseToken = purchaseToken,
    autoRenewing = isAutoRenewing,
    raw = originalJson,
    state = when (purchaseState) {
        Purchase.PurchaseState.PURCHASED -> PurchaseState.PURCHASED
        Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
        else -> PurchaseState.UNSPECIFIED
    },
    acknowledged = isAcknowledged,
    verified = verify(this),
)
