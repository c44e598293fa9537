/*
 * Holds channel values, alpha and a mutable selector position, with equality and hashing over all
 * four fields; channels are compared by contents, not by array identity.
 */
package app.colorpicker

import java.util.Arrays

class ColorMetrics(
    val channels: FloatArray,
    val alpha: Float
) {
    var selectorX = 0f
    var selectorY = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class comparison is exact, so a subclass instance never equals a ColorMetrics.
        if (other?.javaClass != ColorMetrics::class.java) return false
        other as ColorMetrics
        if (selectorX != other.selectorX) return false
        if (selectorY != other.selectorY) return false
        if (!Arrays.equals(channels, other.channels)) return false
        return alpha == other.alpha
    }

    override fun hashCode(): Int {
        var result = selectorX.hashCode()
        result = 31 * result + selectorY.hashCode()
        result = 31 * result + Arrays.hashCode(channels)
        result = 31 * result + alpha.hashCode()
        return result
    }
}
