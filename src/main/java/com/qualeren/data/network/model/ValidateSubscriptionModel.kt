/*
 * Serializable set of package, product and purchase token naming one subscription purchase; each
 * defaults to an empty string.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateSubscriptionModel(
    var packageName: String = "",
    var productId: String = "",
    var purchaseToken: String = ""
)
