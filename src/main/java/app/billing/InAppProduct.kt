/*
 * Holds one store product offer: its id, type, text, price as a BigDecimal in currencyCode,
 * optional billing and free-trial periods, and the raw store string. toString prints every field,
 * using shorter labels such as id and currency.
 */
package app.billing

import java.math.BigDecimal
import java.time.Period

data class InAppProduct(
    val productId: ProductId,
    val productType: String,
    val name: String,
    val description: String,
    val currencyCode: String,
    val price: BigDecimal,
    val period: Period?,
    val freeTrialPeriod: Period?,
    val raw: String,
) {
    override fun toString(): String {
        return "InAppProduct(" +
            "id=$productId, " +
            "type=$productType, " +
            "name=$name, " +
            "description=$description, " +
            "currency=$currencyCode, " +
            "price=$price, " +
            "period=$period, " +
            "freeTrialPeriod=$freeTrialPeriod, " +
            "raw=$raw" +
            ")"
    }
}
