/*
 * Restart lambda for a clickable surface: when recomposition reruns this scope, it calls
 * LocaleCompat.clickableSurface again with the arguments captured at construction.
 */
package app.ui.lambda

import c1.Shape
import k0.Composer
import k0.ComposerUtils
import kotlin.jvm.internal.Lambda
import s0.Content
import sr.LocaleCompat
import w0.Modifier
import y.InteractionSource

class ClickableSurfaceLambda(
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val enabled: Boolean,
    @JvmField val shape: Shape,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val elevation: Float,
    @JvmField val interactionSource: InteractionSource,
    @JvmField val content: Content,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Bit 1 is forced into the stored changedFlags before updateChangedFlags, and defaultFlags
     * passes through unchanged. The changed argument is not read.
     */
    override fun invoke(composer: Composer, changed: Int): Unit = LocaleCompat.clickableSurface(
        onClick,
        modifier,
        enabled,
        shape,
        color,
        contentColor,
        elevation,
        interactionSource,
        content,
        composer,
        ComposerUtils.updateChangedFlags(changedFlags or 1),
        defaultFlags
    )
}
