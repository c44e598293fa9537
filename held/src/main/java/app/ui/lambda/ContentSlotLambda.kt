/*
 * Restart lambda that, when its scope is recomposed, calls StrokeIndicator.content again with the
 * stored modifier, colours, stroke width and cap.
 */
package app.ui.lambda

import k0.Composer
import k0.ComposerUtils
import kotlin.jvm.internal.Lambda
import w0.Modifier

class ContentSlotLambda(
    @JvmField val modifier: Modifier,
    @JvmField val color: Long,
    @JvmField val strokeWidth: Float,
    @JvmField val backgroundColor: Long,
    @JvmField val strokeCap: Int,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Bit 1 is ORed into the stored changedFlags, and the changed argument is not read.
     */
    override fun invoke(composer: Composer, changed: Int): Unit = StrokeIndicator.content(
        modifier,
        color,
        strokeWidth,
        backgroundColor,
        strokeCap,
        composer,
        ComposerUtils.updateChangedFlags(changedFlags or 1),
        defaultFlags
    )
}
