/*
 * Maps a domain subscription-validation value onto the serializable request model, copying its
 * three fields one to one.
 */
package com.qualeren.data.network.model.subscriptions

import com.qualeren.domain.model.subscriptions.SubscriptionValidate

fun SubscriptionValidate.toValidateModel(): ValidateSubscriptionModel {
    return ValidateSubscriptionModel(
        packageName = packageName,
        productId = productId,
        purchaseToken = purchaseToken
    )
}
