/*
 * Converts the domain Huawei validation request into its serializable network model.
 */
@file:JvmName("ValidateHuaweiSubscriptionModelKt")

package com.qualeren.data.network.model.subscriptions

import com.qualeren.domain.model.subscriptions.HuaweiSubscriptionValidate

internal fun HuaweiSubscriptionValidate.toValidateHuaweiModel(): ValidateHuaweiSubscriptionModel {
    // Positional arguments: swapping the model's two String parameters would still compile but
    // exchange ID and token.
    return ValidateHuaweiSubscriptionModel(
        this.subscriptionId,
        this.purchaseToken
    )
}
