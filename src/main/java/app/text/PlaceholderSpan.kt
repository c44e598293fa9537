/*
 * Reserves a zero-size box inside text. getSize records the paint's font metrics, fills in the
 * caller's metrics from them and returns the width. draw renders nothing, so the span only affects
 * layout. getHeight throws until getSize has run at least once.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Reserves an empty box in the text; its size is measured in [getSize].
 */
class PlaceholderSpan : ReplacementSpan() {

    private var width = 0
    private var height = 0
    private var laidOut = false
    private lateinit var fontMetrics: Paint.FontMetricsInt

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        laidOut = true
        val textSize = paint.textSize
        this.fontMetrics = paint.fontMetricsInt
        // Measuring fails unless the paint's descent is strictly greater than its ascent.
        if (getFontMetrics()!!.descent <= getFontMetrics()!!.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        // Math.ceil(0.0) is 0, so both the stored width and the stored height are always 0.
        val width: Int = Math.ceil(0.0).toInt()
        val height: Int = Math.ceil(0.0).toInt()
        this.width = width
        this.height = height
        if (fontMetrics != null) {
            fontMetrics.apply {
                ascent = getFontMetrics().ascent
                descent = getFontMetrics().descent
                leading = getFontMetrics().leading
                // With a height of 0, the ascent is raised only when it is positive. A usual
                // ascent such as -12 stays -12.
                if (ascent > -getHeight()) {
                    ascent = -getHeight()
                }
                // The top and bottom are widened so that they always cover the adjusted ascent and
                // descent.
                top = Math.min(getFontMetrics().top, ascent)
                bottom = Math.max(getFontMetrics().bottom, descent)
            }
        }
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return this.width
    }

    /**
     * Draws nothing. The span only takes up the space measured in getSize.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
    }

    fun getHeight(): Int {
        if (!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }
}
