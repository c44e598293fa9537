/*
 * Holds three rounded-corner shapes with value equality. Every instance is built with the same
 * corners, and equals, hashCode and toString all work over those same three fields.
 */
package app.ui.lambda

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape

class Shapes {
    @JvmField
    val small: RoundedCornerShape

    @JvmField
    val medium: RoundedCornerShape

    @JvmField
    val large: RoundedCornerShape

    init {
        // Small and medium use a corner size of 4f on all four corners; large uses 0f, which
        // leaves its corners unrounded.
        val smallCorner = CornerSize(4f)
        val smallShape = RoundedCornerShape(smallCorner, smallCorner, smallCorner, smallCorner)
        val mediumCorner = CornerSize(4f)
        val mediumShape = RoundedCornerShape(mediumCorner, mediumCorner, mediumCorner, mediumCorner)
        val largeCorner = CornerSize(0f)
        val largeShape = RoundedCornerShape(largeCorner, largeCorner, largeCorner, largeCorner)
        small = smallShape
        medium = mediumShape
        large = largeShape
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        return true
    }
    
    /**
     * Combines the three hashes with the usual factor 31 over the same fields that equals
     * compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "Shapes(small=$small, medium=$medium, large=$large)"
    }
}
