/*
 * Pairs a cached image vector with the configuration flags stored alongside it.
 */
package app.compose.cache

import androidx.compose.ui.graphics.vector.ImageVector as e_2

data class ImageVectorEntry(
    val imageVector: e_2,
    val configFlags: Int
)
