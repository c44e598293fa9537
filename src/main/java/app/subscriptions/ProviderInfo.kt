/*
 * Pairs a store's display label with the link opened to manage subscriptions there.
 */
package app.subscriptions

data class ProviderInfo(
    val label: String,
    val link: String,
)
