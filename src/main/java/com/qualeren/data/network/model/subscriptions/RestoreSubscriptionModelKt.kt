/*
 * Copies a domain subscription restore record into its serializable network model, field for
 * field.
 */
@file:JvmName("RestoreSubscriptionModelKt")

package com.qualeren.data.network.model.subscriptions

import com.qualeren.domain.model.subscriptions.SubscriptionRestore

internal fun SubscriptionRestore.toSubscriptionRestoreModel(): RestoreSubscriptionModel {
    // Arguments are positional, so reordering the model's constructor parameters would silently
    // swap same-typed String fields.
    return RestoreSubscriptionModel(
        this.orderId,
        this.packageName,
        this.productId,
        this.purchaseTime,
        this.purchaseState,
        this.purchaseToken,
        this.quantity,
        this.autoRenewing,
        this.acknowledged
    )
}
