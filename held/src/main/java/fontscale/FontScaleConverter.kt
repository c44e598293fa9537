/*
 * Maps font sizes between sp and dp through paired lookup tables, passing them to
 * ShapeDispatcher.interpolateValue in swapped order for each direction. Equality and hashing
 * compare array contents rather than identity.
 */
package fontscale

import app.factory2.ShapeDispatcher

/**
 * Converts between dp and sp given a set of (sp, dp) points.
 */
public class FontScaleConverter(
    public val fromSpValues: FloatArray,
    public val toDpValues: FloatArray,
) : FontScaleMapping {
    init {
        // Unequal or empty tables make construction fail with IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    public override fun convertDpToSp(dp: Float): Float =
        ShapeDispatcher.interpolateValue(dp, toDpValues, fromSpValues)

    public override fun convertSpToDp(sp: Float): Float =
        ShapeDispatcher.interpolateValue(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}}"
}
