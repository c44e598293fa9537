/*
 * Fetches store details for a list of product ids, all requested as subscriptions, and turns each
 * into an InAppProduct. For each product one offer is chosen, and its paid and free pricing phases
 * give the price, billing period and trial period. The resulting ProductOffer is stored in the
 * billing manager's cache before conversion, and products without a usable offer are dropped.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails.RecurrenceMode
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.queryProductDetails
import java.time.Period
import kotlin.math.max

class QueryProductDetailsAction(
    private val productIds: List<ProductId>,
    private val billingState: BillingManager
) {
    /**
     * Returns an empty list when no ids are given, before any connection check. Returns null when
     * the manager is not ready and connected, has no client, or the query does not answer OK.
     */
    suspend fun execute(): List<InAppProduct>? {
        if (productIds.isEmpty()) return emptyList()
        if (!billingState.ready || !billingState.connected) return null

        // Every id is sent with product type SUBS, one Product per id in input order.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { product ->
                    Product.newBuilder()
                        .setProductId(product.sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
            .build()

        val response = billingState.billingClient?.run {
            queryProductDetails(params)
        } ?: return null

        if (response.billingResult.responseCode != BillingResponseCode.OK) return null

        // A null details list counts as no products and gives an empty result.
        val result = response.productDetailsList ?: emptyList()

        return result.mapNotNull { product ->
            val offer = when (product.productType) {
                // One-time products use their single purchase offer and carry no billing or trial
                // period; without such details the product gets no offer.
                ProductType.INAPP -> product.oneTimePurchaseOfferDetails?.run {
                    ProductOffer(
                        product = product,
                        offerToken = offerToken,
                        currency = priceCurrencyCode,
                        price = priceAmountMicros,
                        billingPeriod = null,
                        trialPeriod = null
                    )
                }

                // Prefer an offer with a free phase, then the base plan, then any offer.
                else -> product.subscriptionOfferDetails
                    ?.let { offers ->
                        offers.find { offer ->
                            offer.pricingPhases.pricingPhaseList.any { pricingPhase ->
                                pricingPhase.priceAmountMicros == 0L
                            }
                        }
                            ?: offers.find { it.offerId == null }
                            ?: offers.firstOrNull()
                    }
                    ?.let { offer ->
                        val pricingPhases = offer.pricingPhases.pricingPhaseList
                        // The recurring price comes from the last infinitely recurring phase, else
                        // the final phase; an offer with no phases gives null, so the product is
                        // skipped.
                        val paidPhase = pricingPhases.findLast {
                            it.recurrenceMode == RecurrenceMode.INFINITE_RECURRING
                        } ?: pricingPhases.lastOrNull() ?: return@let null

                        // Only the first zero-priced phase counts as the trial.
                        val freePhase = pricingPhases.find { pricingPhase ->
                            pricingPhase.priceAmountMicros == 0L
                        }

                        // Empty period strings become null instead of reaching Period.parse, which
                        // rejects them.
                        ProductOffer(
                            product = product,
                            offerToken = offer.offerToken,
                            currency = paidPhase.priceCurrencyCode,
                            price = paidPhase.priceAmountMicros,
                            billingPeriod = paidPhase.billingPeriod.takeIf { it.isNotEmpty() }?.run(Period::parse),
                            trialPeriod = freePhase?.let {
                                // Trial length is one cycle's period times the cycle count, at
                                // least one: a free phase of P1W with 2 cycles gives P14D, and
                                // with 0 cycles gives P7D.
                                it.billingPeriod.takeIf { it.isNotEmpty() }?.run(Period::parse)
                                    ?.multipliedBy(max(it.billingCycleCount, 1))
                            }
                        )
                    }
            }

            // Each offer is cached by product id, replacing any earlier one, before it is
            // converted (the purchase flow takes its product details and offer token from there).
            offer?.let { offer ->
                billingState.cache[ProductId(product.productId)] = offer

                // The list holds this converted value rather than the cached offer; a null offer
                // leaves the product out.
                offer.toProduct()
            }
        }
    }
}
