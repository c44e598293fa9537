/*
 * Builds an 11-stop ramp for a circular slider over one channel of the caller's hsv array: mode 1
 * sweeps channel 1, any other mode sweeps channel 2, and getModelIndex reports that same index.
 */
package app.colorpicker

import app.ui.dial.CircularSlider
import app.ui.dial.DialPaints
import app.util.ColorUtils

class SaturationGradient(
    metrics: ColorMetrics,
    paints: DialPaints,
    strokeWidth: Float,
    sweepAngle: Float,
    private val mode: Int
) : CircularSlider(metrics, paints, strokeWidth, sweepAngle) {

    override fun getMaxValue() = 1f
    override fun getModelIndex() = when (mode) {1 -> 1; else -> 2}
    override fun getStopCount() = 11
    override fun getPositions() = when (mode) {0 -> hsvBuffer; else -> hsvBuffer}
    override fun getColors() = when (mode) {0 -> colors; else -> colors}

    private val colors = IntArray(11)
    private val hsvBuffer = FloatArray(11)
    private val channel = when (mode) {1 -> 1; else -> 2}

    override fun computeColors(hsv: FloatArray): IntArray {
        return when (mode) {
            // Stop i sets the channel to i/10, giving 0.0 through 1.0; the other channels keep the
            // caller's values, and the channel is left at 1.
            0 -> (0 until 11).forEach { i ->
                hsv[channel] = i.toFloat() / 10
                colors[i] = ColorUtils.toColor(hsv)
            }
            else -> (0 until 11).forEach { i ->
                    hsv[channel] = i.toFloat() / 10
                    colors[i] = ColorUtils.toColor(hsv)
                }
        }.run { colors }
    }
}
