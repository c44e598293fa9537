/*
 * Serializable name-change payload; updatedAt defaults to AppUtils.getNtpTimeMillis(), evaluated
 * on each construction.
 */
package com.qualeren.data.network.model

import app.util.AppUtils
import kotlinx.serialization.Serializable

@Serializable
data class ChangeNameParameters(
    val name: String,
    val updatedAt: Long = AppUtils.getNtpTimeMillis(),
)
