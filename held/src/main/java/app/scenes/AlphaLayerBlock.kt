/*
 * Hands the float state's current value to the block's t call; every kind does the same.
 */
package app.scenes

import c1.b0_2
import k0.e2_2

class AlphaLayerBlock(
    private val alphaState: e2_2<Float>,
    private val kind: Int,
) : (b0_2) -> Unit {
    override fun invoke(block: b0_2) {
        when (kind) {
            0 -> block.t(alphaState.value)
            else -> block.t(alphaState.value)
        }
    }
}
