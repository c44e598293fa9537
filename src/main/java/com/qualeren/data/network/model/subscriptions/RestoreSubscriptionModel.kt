/*
 * Serializable network model holding a store purchase's receipt fields for restoring a
 * subscription; every property has a default, so fields missing from decoded JSON are filled in.
 */
package com.qualeren.data.network.model.subscriptions

import kotlinx.serialization.Serializable

@Serializable
data class RestoreSubscriptionModel(
    var orderId: String = "",
    var packageName: String = "",
    var productId: String = "",
    var purchaseTime: Long = 0L,
    var purchaseState: Int = 0,
    var purchaseToken: String = "",
    var quantity: Int = 0,
    var autoRenewing : Boolean = false,
    var acknowledged: Boolean = false
)
