/*
 * Serializable pair of subscription id and purchase token; the defaults let either be omitted when
 * decoding.
 */
package com.qualeren.data.network.model.subscriptions

import kotlinx.serialization.Serializable

@Serializable
data class RestoreHuaweiSubscriptionModel(
    var subscriptionId: String = "",
    var purchaseToken: String = "",
)
