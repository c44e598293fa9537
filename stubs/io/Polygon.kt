// Stand-in for an outside library's labelled box (io.Polygon), which can't be had here: only the members this project calls.
package io

import android.graphics.PointF
import android.graphics.RectF

/** A labelled box; boxes sort top to bottom, then left to right. */
class Polygon(@JvmField val bounds: RectF, @JvmField val label: Any?) : Comparable<Polygon> {

    override fun compareTo(other: Polygon): Int =
        compareValuesBy(this, other, { it.bounds.top }, { it.bounds.left })

    companion object {
        /** Grows the box so that it holds the point. */
        @JvmStatic
        fun include(bounds: RectF, point: PointF) {
            bounds.left = minOf(bounds.left, point.x)
            bounds.top = minOf(bounds.top, point.y)
            bounds.right = maxOf(bounds.right, point.x)
            bounds.bottom = maxOf(bounds.bottom, point.y)
        }
    }
}
