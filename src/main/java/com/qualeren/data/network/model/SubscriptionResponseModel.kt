/*
 * Holds a subscription record decoded from JSON and converts it into the domain Subscription.
 * Every property has a default, so kotlinx.serialization fills any missing key with 0, an empty
 * string, or null for deletedAt.
 */
package com.qualeren.data.network.model

import com.qualeren.domain.model.Subscription
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionResponseModel(
    @SerialName("id") var id: Int = 0,
    @SerialName("createdAt") var createdAt: Long = 0,
    @SerialName("updatedAt") var updatedAt: Long = 0,
    @SerialName("deletedAt") var deletedAt: Long? = null,
    @SerialName("orderId") var orderId: String = "",
    @SerialName("purchaseToken") var purchaseToken: String = "",
    @SerialName("startedAt") var startedAt: Long = 0,
    @SerialName("expiryDt") var expiryDt: Long = 0,
    @SerialName("status") var status: Long = 0,
    @SerialName("user") var user: Long = 0
)

/**
 * Copies each field unchanged into Subscription, so the defaults above (such as a null deletedAt)
 * pass straight through to the domain model.
 */
fun SubscriptionResponseModel.toSubscriptionModel() = Subscription (
    id = id,
    createdAt = createdAt,
    updatedAt = updatedAt,
    deletedAt = deletedAt,
    orderId = orderId,
    purchaseToken = purchaseToken,
    startedAt = startedAt,
    expiryDt = expiryDt,
    status = status,
    user = user
)
