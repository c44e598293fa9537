/*
 * Serializable pair of doubles; the lng property is encoded and decoded under the key lon.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SampleModel(
    @SerialName("lon")
    val lng: Double,
    val lat: Double
)
