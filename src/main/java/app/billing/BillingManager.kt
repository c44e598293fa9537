/*
 * Queries the user's subscription purchases and product offers on the IO dispatcher through the
 * client that connect() stores in billingClient. Both ready and connected must be true before exec
 * returns any purchases. When either is false, or the store answers with a non-OK code, each query
 * yields an empty list instead of failing.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class BillingManager : BillingService() {

    var billingClient: BillingClient? = null

    var connected: Boolean = false

    var ready: Boolean = false

    val dispatcher = Dispatchers.IO

    val cache = ConcurrentHashMap<ProductId, ProductOffer>()

    val handler: Handler = Handler(Looper.getMainLooper())

    var retryDelayMillis: Long = 1000L

    /** Whether the remote config sends purchases to Cafe Bazaar; this build has Play's client only. */
    var cafeBazaar: Boolean = false

    /** Takes the store the remote config names (SubscriptionsPresenter); queries connect as before. */
    fun initialize(cafeBazaar: Boolean) {
        this.cafeBazaar = cafeBazaar
    }

    /**
     * Every failure path returns null from the withContext block, and the trailing elvis turns
     * that null into an empty list.
     */
    override suspend fun exec(): List<PurchaseDetails> = withContext(dispatcher) {
        if (!ready || !connected) {
            return@withContext null
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val result = billingClient?.queryPurchasesAsync(params) ?: return@withContext null
        val billingResult = result.billingResult
        val purchases = result.purchasesList
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@withContext null
        // Each purchase is converted with verify as its check, and only verified ones are kept.
        // For example, three purchases with one failing verify yield two.
        purchases.map { it.toPurchaseDetails(::verify) }.filter { it.verified }
    } ?: emptyList()

    /**
     * Delegates to billingExec on the IO dispatcher. A null result becomes an empty list.
     */
    override suspend fun exec(p: List<ProductId>): List<InAppProduct> = withContext(dispatcher) {
        billingExec(p)
    } ?: emptyList()

    companion object {
    }
}
