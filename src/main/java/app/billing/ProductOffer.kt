package app.billing

import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Period

/**
 * The offer of a store product that a purchase would use: its token, price in micros and periods.
 */
data class ProductOffer(
    val product: ProductDetails,
    val offerToken: String?,
    val currency: String,
    val price: Long,
    val billingPeriod: Period?,
    val trialPeriod: Period?,
) {

    /**
     * The price comes in micros and becomes currency units with two decimals.
     */
    fun toProduct(): InAppProduct = InAppProduct(
        productId = ProductId(product.productId),
        productType = product.productType,
        name = product.title,
        description = product.description,
        currencyCode = currency,
        price = BigDecimal(price).setScale(2, RoundingMode.HALF_UP).divide(BigDecimal(1_000_000L), RoundingMode.HALF_EVEN),
        period = billingPeriod,
        freeTrialPeriod = trialPeriod,
        raw = product.toString(),
    )
}
