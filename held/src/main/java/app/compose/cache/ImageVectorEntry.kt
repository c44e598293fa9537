package app.compose.cache

import g1.e_2

/**
 * Data class, so two entries are equal only when both fields match.
 */
data class ImageVectorEntry(
    val imageVector: e_2,
    val configFlags: Int
)
