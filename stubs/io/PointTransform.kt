// Stand-in for an outside library's point mapping (io.PointTransform), which can't be had here: only the members this project calls.
package io

import android.graphics.PointF
import android.graphics.RectF

interface PointTransform {
    fun transform(point: PointF): PointF

    fun mapBounds(bounds: RectF, label: Any?): Any?
}
