/*
 * Moves the drawing of the last line of a text layout sideways when that line has been cut with an
 * ellipsis. It adds no real margin, because getLeadingMargin always reports zero.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import hj.AppUtils

/**
 * Shifts the canvas by the ellipsis padding of the last line when that line is ellipsized.
 */
class EllipsisIndentSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas?, paint: Paint?,
        x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if ((null !== layout) && (null !== paint)) {
            val line = layout.getLineForOffset(start)
            // Only the layout's final line is checked, and only when it has at least one
            // ellipsized character.
            if (line == layout.lineCount - 1) {
                if (0 < layout.getEllipsisCount(line)) {
                    // The left and right ellipsis offsets are added together. For example, 4 on
                    // the left and 6 on the right shift the canvas by 10. A total of zero skips
                    // the translate, and a null canvas makes the !! throw.
                    val shift = AppUtils.getEllipsisOffsetLeft(layout, line, paint) +
                            AppUtils.getEllipsisOffsetRight(layout, line, paint)
                    if (0f != shift) {
                        c!!.translate(shift, 0f)
                    }
                }
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }
}
