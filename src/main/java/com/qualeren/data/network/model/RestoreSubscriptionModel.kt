/*
 * Plain kotlinx.serialization record of one subscription purchase; every property is mutable and
 * defaults to an empty or zero value, so it can be built without arguments.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RestoreSubscriptionModel(
    var orderId: String = "",
    var packageName: String = "",
    var productId: String = "",
    var purchaseTime: Long = 0,
    var purchaseState: Int = 0,
    var purchaseToken: String = "",
    var quantity: Int = 0,
    var autoRenewing: Boolean = false,
    var acknowledged: Boolean = false,
)
