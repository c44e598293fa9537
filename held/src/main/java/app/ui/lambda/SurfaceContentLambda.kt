/*
 * Composition body of a non-clickable surface. It extends the modifier with a shadow, the
 * elevation-adjusted colour and the shape, then adds merged semantics and a suspending pointer
 * input. It then emits one centered Box node that runs content. Unlike ClickableContentLambda, it
 * remembers no value of its own.
 */
package app.ui.lambda

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.semantics.AppendedSemanticsElement
import c1.Shape
import fj.PersonalityFeatureMapper
import k0.Composer
import k0.ComposerUtils
import kotlin.jvm.internal.Lambda
import p1.Materializer
import p2.ComposeHelpers
import r1.ComposeNodeFactories
import s0.Content
import sr.LocaleCompat
import w0.Alignments
import w0.EmptyModifier
import w0.Modifier
import z.BoxLayout

class SurfaceContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val shape: Shape,
    @JvmField val color: Long,
    @JvmField val elevation: Float,
    @JvmField val intensity: Float,
    @JvmField val content: Content
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Masked changed bits of 2, together with a composer that allows skipping, mean the
        // previous output stands and no node is emitted.
        if ((changed and 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        val density = composer.consume(LocalDensity.local) as Density
        val surfaceColor = LocaleCompat.surfaceColorAtElevation(color, density, elevation, composer)
        val clipped = com.bumptech.glide.e_2.c(
            androidx.compose.foundation.a_2.a(
                PersonalityFeatureMapper.shadow(modifier, intensity, shape, false).then(EmptyModifier.INSTANCE),
                surfaceColor,
                shape
            ),
            shape
        )
        val withSemantics = clipped.then(AppendedSemanticsElement(MergedSemantics.block, false))
        val pointerBlock = androidx.compose.ui.platform.u0_2(2, null, 6)
        // The pointer input element is keyed on Unit, a constant, so a key change never restarts
        // its block.
        val boxModifier = withSemantics.then(SuspendPointerInputElement(Unit, null, pointerBlock, 6))

        // Box node that holds the content
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.Center, true, composer)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentLocals()
        val factory = ComposeNodeFactories.factory
        val materialized = Materializer.materialize(boxModifier)
        composer.startNode()
        // Creates the Box node on first insertion and otherwise reuses the current one. The policy
        // and locals below are set on whichever node is current.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ComposerUtils.set(measurePolicy, composer, ComposeNodeFactories.setPolicy)
        ComposerUtils.set(locals, composer, ComposeNodeFactories.setLocals)
        val setKeyHash = ComposeNodeFactories.setKeyHash
        // The key hash is written only on insertion or when the stored value differs.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeHelpers.startContent(composer, materialized, composer, 0, 2058660585)
        content.invoke(composer, 0)
        // These closing calls must stay matched with the starts from the Box group onward.
        composer.endNode(false)
        composer.endNode(true)
        composer.endNode(false)
        composer.endNode(false)
    }
}
