package app.billing

/**
 * The state of a store purchase as the app reads it.
 */
enum class PurchaseState {
    PURCHASED,
    OWNED,
    TRIAL,
    PENDING,
    UNSPECIFIED,
}
