/*
 * Composition body of a clickable surface. Unless the call can be skipped, it extends the modifier
 * with a minimum interactive size, a shadow, the elevation-adjusted colour and the shape. It then
 * remembers a PressHandler, adds click handling and emits one centered Box node that runs content.
 * Each group or node start is matched by an end call further down, so steps must not be added or
 * removed on one side only.
 */
package app.ui.lambda

import androidx.compose.material.MinimumInteractiveModifier
import app.units.Dp
import c1.Color
import c1.Shape
import fj.PersonalityFeatureMapper
import j0.PressHandler
import k0.Composer
import k0.ComposerUtils
import k0.RememberMarker
import kotlin.jvm.internal.Lambda
import p1.Materializer
import p2.ComposeHelpers
import r1.ComposeNodeFactories
import s0.Content
import sr.LocaleCompat
import w0.Alignments
import w0.EmptyModifier
import w0.Modifier
import y.InteractionSource
import z.BoxLayout

class ClickableContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val shape: Shape,
    @JvmField val color: Long,
    @JvmField val elevation: Float,
    @JvmField val borderWidth: Float,
    @JvmField val interactionSource: InteractionSource,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val content: Content
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the masked changed bits equal 2 and the composer permits skipping, the earlier
        // output is kept and nothing below runs.
        if ((changed and 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val interactive = modifier.then(MinimumInteractiveModifier.a)
            val density = composer.consume(LocalDensity.local) as Density
            // The colour passed on is computed from color, the current density and elevation,
            // rather than used as given.
            val surfaceColor = LocaleCompat.surfaceColorAtElevation(color, density, elevation, composer)
            val clipped = com.bumptech.glide.e_2.c(
                androidx.compose.foundation.a_2.a(
                    PersonalityFeatureMapper.shadow(interactive, borderWidth, shape, false)
                        .then(EmptyModifier.INSTANCE),
                    surfaceColor,
                    shape
                ),
                shape
            )

            composer.startReplaceableGroup(1635163520)
            val state = ComposerUtils.rememberUpdatedState(Color(Color.Unspecified), composer)
            val bounded = true
            val radius = Dp(Float.NaN)
            composer.startReplaceableGroup(511388516)
            // The handler is rebuilt only when either key differs from the last composition or the
            // slot still holds the empty marker; otherwise the stored instance is reused. Both
            // keys are constants, so in practice it is built on the first composition only.
            val inputsChanged = composer.changed(bounded) or composer.changed(radius)
            var rememberedPressHandler = composer.rememberedValue()
            if (inputsChanged || rememberedPressHandler == RememberMarker.EMPTY) {
                rememberedPressHandler = PressHandler(state)
                composer.updateRememberedValue(rememberedPressHandler)
            }
            composer.endNode(false)
            val pressHandler = rememberedPressHandler as PressHandler
            composer.endNode(false)

            val clickable = androidx.compose.foundation.a_2.b(
                clipped,
                interactionSource,
                pressHandler,
                enabled,
                onClick,
                24
            )

            // Box node that holds the content
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.boxMeasurePolicy(Alignments.Center, true, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val factory = ComposeNodeFactories.factory
            val materialized = Materializer.materialize(clickable)
            composer.startNode()
            // On first insertion a new node is created from the factory; on recomposition the node
            // already at this position is reused, and the policy and locals below are set on it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposerUtils.set(measurePolicy, composer, ComposeNodeFactories.setPolicy)
            ComposerUtils.set(locals, composer, ComposeNodeFactories.setLocals)
            val setKeyHash = ComposeNodeFactories.setKeyHash
            // The key hash is written only when inserting or when the stored value differs, so an
            // unchanged hash costs no update on recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeHelpers.startContent(composer, materialized, composer, 0, 2058660585)
            // Content runs with changed flags of 0.
            content.invoke(composer, 0)
            // These closing calls must stay matched with the group and node starts from the Box
            // group onward.
            composer.endNode(false)
            composer.endNode(true)
            composer.endNode(false)
            composer.endNode(false)
        }
    }
}
