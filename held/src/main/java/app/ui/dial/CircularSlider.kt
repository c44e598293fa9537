/*
 * Draws one arc of a colour dial with a sweep gradient and a round thumb, and turns touches into a
 * value stored in one slot of model.channels. Subclasses choose the slot, the value range and the
 * gradient colours. draw asks computeColors for those colours using a copy of the channels, then
 * reads getColors and getPositions. draw must run before touches arrive, because it sets thumbX
 * and thumbY, which handleTouch hit-tests. A drag runs updateAngle to clamp the finger to the arc,
 * then writeValue to map the angle into 0..getMaxValue, then notifies the listener.
 */
package app.ui.dial

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.MotionEvent
import app.colorpicker.ColorMetrics
import b3.b_2
import drawing.DialPaints
import listeners.DialListener

abstract class CircularSlider(
    val model: ColorMetrics,
    val paints: DialPaints,
    val sweepAngle: Float,
    val startAngle: Float
) {
    var radius: Float = 0.0f
    var strokeWidth: Float = 0.0f
    var glowWidth: Float = 0.0f
    var color: Int = 0
    var thumbRadius: Float = 0.0f
    var borderWidth: Float = 0.0f
    var borderColor: Int = 0

    var thumbX: Float = 0.0f
    var thumbY: Float = 0.0f
    /**
     * Starts at the middle of the arc, in degrees clockwise from the positive x axis, the
     * convention Canvas arcs use.
     */
    var angle: Double = (startAngle + sweepAngle / 2).toDouble()

    var dragging = false
    var listener: DialListener? = null

    lateinit var gradient: SweepGradient
    /**
     * Built on the first draw and then kept, so a later change to radius or to the selector centre
     * does not move the arc unless this is reset to null.
     */
    var arcBounds: RectF? = null
    val matrix = Matrix()

    // Hue, saturation and lightness of the thumb border colour
    val gradientStops = floatArrayOf(0f, 0.8f, 1f)

    abstract fun getModelIndex(): Int
    abstract fun getStopCount(): Int
    abstract fun getMaxValue(): Float
    abstract fun computeColors(model: FloatArray): IntArray
    abstract fun getColors(): IntArray
    abstract fun getPositions(): FloatArray

    /**
     * Wraps only once: start 135 with sweep 270 gives 405, which is returned as 45.
     */
    fun getEndAngle() = (startAngle + sweepAngle)
        .let { if (it > 360.0f) it - 360.0f else it }

    fun updateAngle(x: Float, y: Float) {
        val dx = x - model.selectorX
        val dy = y - model.selectorY
        // acos of dx over the distance gives 0..180 degrees. The screen y axis points down, so a
        // negative dy means the upper half, and the next line mirrors it into 180..360.
        angle = Math.toDegrees(Math.acos((dx / Math.sqrt((dx * dx + dy * dy).toDouble())).toDouble()))
        if (dy < 0) angle = 360 - angle

        // Inside the gap outside the arc, snap to the nearer end of the arc
        val disabledStart = (360f - sweepAngle) / 2f + getEndAngle()
        val disabledEnd = getEndAngle()

        // The gap outside the arc is split at its midpoint, disabledStart. With start 135 and
        // sweep 270, the end is 45 and the midpoint is 90, so angles in 45..90 snap to 45 and
        // angles in 90..135 snap to 135.
        if (disabledEnd < startAngle) {
            if (angle >= disabledEnd && angle <= disabledStart) {
                angle = disabledEnd.toDouble()
            } else if (angle >= disabledStart && angle <= startAngle) {
                angle = startAngle.toDouble()
            }
        } else if (disabledEnd > startAngle) {
            // In this branch the arc does not cross 0, so the gap midpoint can pass 360. Start 200
            // with sweep 100 gives end 300 and midpoint 430, which is 70; then 300..360 and 0..70
            // snap to 300, and 70..200 snaps to 200.
            if (disabledStart > 360) {
                val disabledStartDegree = disabledStart - 360
                if (angle >= disabledEnd && angle <= 360 || angle >= 0 && angle <= disabledStartDegree) {
                    angle = disabledEnd.toDouble()
                } else if (angle >= disabledStartDegree && angle <= startAngle) {
                    angle = startAngle.toDouble()
                }
            } else if (angle >= disabledEnd && angle <= disabledStart) {
                angle = disabledEnd.toDouble()
            } else if (angle >= disabledStart && angle <= 360 || angle >= 0 && angle <= startAngle) {
                angle = startAngle.toDouble()
            }
        }
    }

    fun draw(canvas: Canvas) {
        val hsl = model.channels
        paints.stroke.style = Paint.Style.STROKE
        paints.stroke.strokeCap = Paint.Cap.ROUND

        if (arcBounds == null) {
            arcBounds = RectF(
                model.selectorX - radius,
                model.selectorY - radius,
                model.selectorX + radius,
                model.selectorY + radius
            )
        }

        arcBounds?.let { rect ->
            if (glowWidth > 0) {
                paints.stroke.shader = null
                paints.stroke.color = if (color == 0) Color.WHITE else color
                paints.stroke.strokeWidth = strokeWidth + glowWidth * 2
                canvas.drawArc(rect, startAngle, sweepAngle, false, paints.stroke)
            }

            paints.stroke.strokeWidth = strokeWidth
            // Passes a copy of the first three channels, so the subclass cannot change
            // model.channels through it.
            computeColors(hsl.copyOf(3))

            // Spreads the stops evenly over the sweep's share of the full circle: 3 stops over 270
            // degrees give 0, 0.375 and 0.75.
            for (i in 0 until getStopCount()) {
                getPositions()[i] = (i * (sweepAngle / (getStopCount() - 1))) / 360.0f
            }

            gradient = SweepGradient(model.selectorX, model.selectorY, getColors(), getPositions())
            // SweepGradient begins at 0 degrees, so it is rotated to begin strokeWidth / 3 /
            // model.alpha degrees before startAngle.
            val startOffset = strokeWidth / 3 / model.alpha
            val rotAngle = startAngle - startOffset
            matrix.setRotate(rotAngle, model.selectorX, model.selectorY)
            gradient.setLocalMatrix(matrix)
            paints.stroke.shader = gradient
            canvas.drawArc(rect, startAngle, sweepAngle, false, paints.stroke)
        }

        // Places the thumb on the arc at the current angle, radius away from the selector centre.
        thumbX = (model.selectorX.toDouble() + radius * Math.cos(Math.toRadians(angle))).toFloat()
        thumbY = (model.selectorY.toDouble() + radius * Math.sin(Math.toRadians(angle))).toFloat()

        paints.fill.style = Paint.Style.FILL
        val baseThumbColor = b_2.a(hsl)
        paints.fill.color = baseThumbColor
        canvas.drawCircle(thumbX, thumbY, thumbRadius, paints.fill)

        if (borderWidth > 0) {
            val resolvedBorderColor = if (borderColor != 0) {
                borderColor
            } else {
                // With no border colour set, the border keeps the current first channel, leaves
                // index 1 at 0.8, and picks index 2 from the thumb colour's b_2.c result against
                // black minus its result against white.
                val currentLightness = hsl[0]
                gradientStops[0] = currentLightness
                val lightDiff = b_2.c(baseThumbColor, Color.BLACK) - b_2.c(baseThumbColor, Color.WHITE)
                // A higher difference gives a lower value: 5 falls in the "> 4" step and gives
                // 0.3, while -12 or less gives 1.
                gradientStops[2] = when {
                    lightDiff > 16 -> 0f
                    lightDiff > 10 -> 0.1f
                    lightDiff > 6 -> 0.2f
                    lightDiff > 4 -> 0.3f
                    lightDiff > 2 -> 0.4f
                    lightDiff > 0 -> 0.5f
                    lightDiff > -2 -> 0.6f
                    lightDiff > -4 -> 0.7f
                    lightDiff > -8 -> 0.8f
                    lightDiff > -12 -> 0.9f
                    else -> 1f
                }
                b_2.a(gradientStops)
            }
            paints.fill.color = resolvedBorderColor
            // paints.fill is left in STROKE style here; the next draw resets it to FILL before
            // drawing the thumb.
            paints.fill.style = Paint.Style.STROKE
            paints.fill.strokeWidth = borderWidth
            canvas.drawCircle(thumbX, thumbY, thumbRadius, paints.fill)
        }
    }

    fun handleTouch(event: MotionEvent): Boolean {
        val hsl = model.channels
        val action = event.action
        val x = event.x
        val y = event.y

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val point = android.graphics.PointF(x, y)
                // The thumb can be grabbed slightly outside its drawn radius
                val touchRadius = 0.2 * thumbRadius + thumbRadius

                // The hit box is a square, not a circle: with thumbRadius 20 it reaches 24 px from
                // the thumb centre in each direction.
                if (point.x >= thumbX - touchRadius &&
                    point.x <= thumbX + touchRadius &&
                    point.y >= thumbY - touchRadius &&
                    point.y <= thumbY + touchRadius
                ) {
                    if (listener != null) {
                        b_2.a(hsl)
                    }
                    dragging = true
                    updateAngle(x, y)
                    // The channel is written before the listener call, so the listener sees the
                    // updated value.
                    writeValue(angle)
                    listener?.onValueChanged(b_2.a(hsl))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    updateAngle(x, y)
                    writeValue(angle)
                    listener?.onValueChanged(b_2.a(hsl))
                }
            }
            MotionEvent.ACTION_UP -> {
                // Only a drag that began on the thumb is committed. The return value reports
                // dragging, so it is false once the finger lifts.
                if (dragging) {
                    listener?.onValueCommitted(b_2.a(hsl))
                }
                dragging = false
            }
        }
        return dragging
    }

    fun updateRadius(maxThumbRadius: Float, strokeWidth: Float) {
        // The strokeWidth argument shadows the field. For example, maxThumbRadius 200, thumbRadius
        // 20, borderWidth 2, field strokeWidth 12 and argument 8 give 200 - 22 - 8 = 170.
        radius = maxThumbRadius - Math.max(thumbRadius + borderWidth, this.strokeWidth) - strokeWidth
    }

    fun setValue(angle: Float) {
        // Maps a value in 0..getMaxValue onto the arc without wrapping. With max 100, sweep 270
        // and start 135, the value 50 becomes 270 and 100 becomes 405, which cos and sin treat as
        // 45.
        var calcAngle = angle / getMaxValue() * sweepAngle + startAngle
        this.angle = calcAngle.toDouble()
    }

    fun writeValue(targetAngle: Double) {
        var adjustedAngle = targetAngle
        // Angles below startAngle lie past 360 along the arc, so they are unwrapped first. With
        // start 135, sweep 270 and max 100, the angle 45 becomes 405, then 270/270 = 1, stored as
        // 100.
        if (adjustedAngle < startAngle) {
            adjustedAngle += 360f
        }
        adjustedAngle -= startAngle
        adjustedAngle /= sweepAngle
        adjustedAngle *= getMaxValue()
        val index = getModelIndex()
        model.channels[index] = adjustedAngle.toFloat()
    }
}
