package com.qualeren.data.network.model

import com.qualeren.domain.model.User

/**
 * Only whether a subscription exists is sent; isTrialPeriodActive is not carried over.
 */
fun User.toModel() = UserModel(
    id = id,
    name = name,
    email = email,
    isVerified = isVerified,
    createdAt = createdAt,
    subscription = if (isSubscribed) SubscriptionModel() else null
)

/**
 * A null subscription means unsubscribed, with trial off.
 */
fun UserModel.toUser() = User(
    id = id,
    email = email,
    name = name,
    isVerified = isVerified,
    isSubscribed = subscription != null,
    isTrialPeriodActive = subscription?.isTrialActive ?: false,
    createdAt = createdAt
)
