/*
 * Wraps a store SKU string in an inline value class, so product ids stay distinct from plain
 * strings.
 */
package app.billing

@JvmInline
value class ProductId(val sku: String) {

    override fun toString(): String = "ProductId(sku=$sku)"

}
