/*
 * Serializable subscription record; every field has a default, so decoding tolerates absent keys.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionModel(
    var orderId: String = "",
    var startedAt: Long = 0L,
    var expiryDt: Long = 0L,
    var isTrialActive: Boolean = false,
    var provider: Int = 0,
) {
    /**
     * Codes for provider; its default 0 means PROVIDER_GOOGLE.
     */
    companion object {
        const val PROVIDER_GOOGLE = 0
        const val PROVIDER_HUAWEI = 1
        const val PROVIDER_APPLE = 2
    }
}
