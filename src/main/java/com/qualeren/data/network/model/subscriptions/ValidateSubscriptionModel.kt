/*
 * Request body carrying a package name, product id and purchase token for serialization.
 */
package com.qualeren.data.network.model.subscriptions

import kotlinx.serialization.Serializable

@Serializable
data class ValidateSubscriptionModel(
    var packageName: String = "",
    var productId: String = "",
    var purchaseToken: String = ""
)
