/*
 * Copies subscriptionId and purchaseToken from the domain restore object into the network model,
 * field for field; the JvmName annotation sets the Java-facing class name.
 */
@file:JvmName("RestoreHuaweiSubscriptionModelKt")

package com.qualeren.data.network.model.subscriptions

import com.qualeren.domain.model.subscriptions.HuaweiSubscriptionRestore

fun HuaweiSubscriptionRestore.toSubscriptionHuaweiRestoreModel() = RestoreHuaweiSubscriptionModel(
    subscriptionId = subscriptionId,
    purchaseToken = purchaseToken,
)
