/*
 * Resolves fonts for styled text ranges and builds a composition-remembered indication modifier,
 * and the kind picks which of the two runs. For kind 0, primary is the target spannable and
 * secondary the paragraph intrinsics that own the typeface state. The three arguments are then the
 * span style, start and end. For other kinds, primary is an optional indication and secondary the
 * interaction source, while the arguments are the modifier, the composer and the change flags.
 */
package emoji.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

import androidx.emoji2.text.t_2

import font.FontFamilyResolver
import font.FontWeight
import font.ImmutableTypefaceResult

import indication.Indication
import indication.IndicationDefaults
import indication.IndicationModifier

import interaction.InteractionSource

import kotlin.jvm.internal.Lambda

import modifier.Modifier

import paragraph.ParagraphIntrinsics

import runtime.ComposerImpl
import runtime.ComposerMarkers

import span.CustomTypefaceSpan

import style.SpanStyle

/**
 * Three-argument lambda shared by two call sites: kind 0 applies the typeface resolved for a
 * span style to a range of a [Spannable]; any other kind builds the remembered indication
 * modifier inside a composition.
 */
class SpanTypefaceAction(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    override fun invoke(input: Any?, arg: Any?, extra: Any?): Any? = when (kind) {
        0 -> {
            val spanStyle = input as SpanStyle
            val start = (arg as Number).toInt()
            val end = (extra as Number).toInt()
            val spannable = primary as Spannable
            val paragraph = secondary as ParagraphIntrinsics
            val fontFamily = spanStyle.fontFamily
            // Missing attributes fall back to normal weight, style value 0 and synthesis value 1
            // before resolution.
            val fontWeight = spanStyle.fontWeight ?: FontWeight.NORMAL
            val fontStyle = spanStyle.fontStyle?.value ?: 0
            val fontSynthesis = spanStyle.fontSynthesis?.value ?: 1
            val state = paragraph.typefaceState
            val result = (state.fontFamilyResolver as FontFamilyResolver)
                .resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
            // Only non-immutable results replace the paragraph's stored holder, so the shared
            // typeface state changes with each such range; immutable results are used directly.
            val typeface = if (result !is ImmutableTypefaceResult) {
                // Non-immutable results are chained onto the previously stored holder
                val holder = t_2(result, state.typefaceHolder)
                state.typefaceHolder = holder
                holder.f as Typeface
            } else {
                result.value as Typeface
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted exactly at start or end from taking
            // this typeface.
            spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Unit
        }
        else -> {
            input as Modifier
            val composer = arg as ComposerImpl
            (extra as Number).toInt()
            // Each of the two group starts is closed by one of the end(false) calls below, in
            // reverse order; dropping one would leave the composer's groups unbalanced.
            composer.startReplaceableGroup(-353972293)
            val indication = primary as Indication?
            val instance = (indication ?: IndicationDefaults.DEFAULT)
                .rememberInstance(secondary as InteractionSource, composer)
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(instance)
            var remembered = composer.rememberedValue()
            // A new modifier is built only when the instance changed or nothing was remembered
            // yet, so recompositions with the same instance reuse the stored one.
            if (changed || remembered === ComposerMarkers.EMPTY) {
                remembered = IndicationModifier(instance)
                composer.updateRememberedValue(remembered)
            }
            composer.end(false)
            val result = remembered as IndicationModifier
            composer.end(false)
            result
        }
    }
}
