/*
 * Network form of a user, mapped to and from the domain User.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx decodes JSON that lacks any key.
 */
@Serializable
data class UserModel(
    var id: Int = 0,
    var name: String = "",
    var email: String = "",
    var isVerified: Boolean = false,
    var createdAt: Long? = null,
    var subscription: SubscriptionModel? = null
)
