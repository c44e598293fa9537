/*
 * Serializable page holding an integer count and a list of scene tag results.
 */
package com.qualeren.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PagedSceneTags(
    val count: Int,
    val results: List<SceneTagResponseModel>
)
