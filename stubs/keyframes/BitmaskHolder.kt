// Stand-ins for the ad SDK's bundled animation parser (obfuscated internals that can't be had):
// parsing answers an empty keyframe list.
package keyframes

import animation.Composition

enum class ShapeType { LINEAR, RADIAL, RADIAL_FLIPPED }

object BitmaskHolder {
    @JvmStatic
    fun create(source: Any?, composition: Composition, scale: Float, type: ShapeType, multiDimensional: Boolean): List<Any?> =
        emptyList()
}
