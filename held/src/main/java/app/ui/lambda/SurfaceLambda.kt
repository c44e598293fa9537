/*
 * Restart lambda that, on recomposition, calls LocaleCompat.surface again with the stored
 * modifier, shape, colours, elevation and content.
 */
package app.ui.lambda

import c1.Shape
import k0.Composer
import k0.ComposerUtils
import kotlin.jvm.internal.Lambda
import s0.Content
import sr.LocaleCompat
import w0.Modifier

class SurfaceLambda(
    @JvmField val modifier: Modifier,
    @JvmField val shape: Shape,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val content: Content,
    // Part of the constructor signature; not stored
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The flags passed on are fixed: the incoming argument is not read, and a constant ORed with 1
     * goes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Unit = LocaleCompat.surface(
        modifier,
        shape,
        color,
        contentColor,
        elevation,
        content,
        composer,
        ComposerUtils.updateChangedFlags(1572864 or 1)
    )
}
