/*
 * Serializable network model pairing a Huawei subscription ID with its purchase token.
 */
package com.qualeren.data.network.model.subscriptions

import kotlinx.serialization.Serializable

@Serializable
data class ValidateHuaweiSubscriptionModel(
    var subscriptionId: String = "",
    var purchaseToken: String = ""
)
