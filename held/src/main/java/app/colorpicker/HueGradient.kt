/*
 * Builds a hue ramp for a circular slider: computeColors fills the 360-entry colors array, which
 * getColors also returns, with one color per whole degree.
 */
package app.colorpicker

import app.ui.dial.CircularSlider
import app.ui.dial.DialPaints
import app.util.ColorUtils

class HueGradient(
    metrics: ColorMetrics,
    paints: DialPaints,
    strokeWidth: Float,
    sweepAngle: Float
) : CircularSlider(metrics, paints, strokeWidth, sweepAngle) {

    override fun getMaxValue() = 360f
    override fun getModelIndex() = 0
    override fun getStopCount() = 360
    override fun getPositions() = hsvBuffer
    override fun getColors() = colors

    private val colors = IntArray(360)
    private val hsvBuffer = FloatArray(360)

    override fun computeColors(hsv: FloatArray): IntArray {
        // This writes into the caller's array, so after the loop hsv holds hue 359, channel 1 at 1
        // and channel 2 at 0.5.
        hsv[1] = 1f
        hsv[2] = 0.5f
        for (i in 0 until 360) {
            hsv[0] = i.toFloat()
            colors[i] = ColorUtils.toColor(hsv)
        }
        return colors
    }
}
