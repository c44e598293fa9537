/*
 * Serializable page holding an integer count and a list of scene results.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedScenes(
    val count: Int,
    val results: List<SceneResponseModel>
)
