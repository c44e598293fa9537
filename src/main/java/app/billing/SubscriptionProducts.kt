/*
 * Maps the monthly and annual Subscription entries to the ProductIds used in store queries.
 */
package app.billing

import com.qualeren.domain.model.enums.Subscription

object SubscriptionProducts {

    val monthlyProductId: ProductId = ProductId(Subscription.MONTHLY.productId)

    val annualProductId: ProductId = ProductId(Subscription.ANNUAL.productId)
}
