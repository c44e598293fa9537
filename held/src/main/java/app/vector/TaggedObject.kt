/*
 * Holds an integer-tagged abstract base plus a companion of stateless static helpers that share
 * nothing but their inputs. The helpers cover several areas: attaching view listeners, compositing
 * colors, starting a coroutine body in the caller's thread, clamping and converting numbers,
 * building Kotlin types and walking supertypes by reflection, and mapping a domain feature to its
 * storage entity. The largest helper reads a vector drawable XML stream forward, stacks groups and
 * clip paths while it attaches paths to them, and folds the stack into one root group. It wraps
 * that group into an image vector. That parser is left advanced past everything it read.
 */
package app.vector

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.graphics.Shader
import android.util.TypedValue
import android.util.Xml
import android.view.View

import androidx.core.graphics.ColorUtils

import cn.ClickSpec
import cn.LongClickSpec
import cn.TouchSpec

import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.domain.model.AppearanceFeature

import en.ListenerHandler

import app.ui.click.ActionClickListener

import gn.ListenerSpec

import hn.LongClickListener
import hn.TouchListener

import ht.g_2

import iv.o_2

import java.io.IOException
import java.util.UUID

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType

import lu.j_2

import nt.h

import org.xmlpull.v1.XmlPullParserException

/**
 * The tag decides how hashCode and toString behave; subclasses fix it in their constructor call.
 */
abstract class TaggedObject(@JvmField val tag: Int) {
    abstract fun describe(): String

    /**
     * Only tag 6 hashes by class simple name, so two tag-6 instances of the same class hash alike;
     * every other tag keeps identity hashing.
     */
    override fun hashCode(): Int = when (tag) {
        6 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (tag) {
        // An anonymous subclass has no simple name, so the !! throws NullPointerException for tag
        // 6.
        6 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {
        /**
         * Keys the record by the JVM binary class name and passes 10, the class and the args on to
         * b5.e_2.
         */
        @JvmStatic fun createRecordFor(kClass: KClass<*>, vararg args: dr.i_2): wg.c_2 {
            val name = kClass.java.name
            return wg.c_2(name, b5.e_2(10, kClass, args))
        }

        /**
         * Dispatches on the spec's subtype; any other ListenerSpec attaches nothing. Each setter
         * replaces the view's previous listener of that kind.
         */
        @JvmStatic fun attachListener(spec: ListenerSpec, handler: ListenerHandler?, view: View) {
            when (spec) {
                is ClickSpec -> { view.setOnClickListener(ActionClickListener(1, handler, spec)) }
                is LongClickSpec -> { view.setOnLongClickListener(LongClickListener(0, handler, spec)) }
                is TouchSpec -> { view.setOnTouchListener(TouchListener(0, handler, spec)) }
            }
        }

        @JvmStatic fun readPairAt(resolver: g_2, index: Int): lt.b_2 =
            w9.a_2.m(resolver.b(index), resolver.a(index))

        /**
         * Scales only the overlay's own alpha, rounding, then composites it over the background.
         * Example: overlay alpha 200 with factor 0.5 becomes alpha 100 before compositing.
         */
        @JvmStatic fun withAlphaFactor(alpha: Float, backgroundColor: Int, overlayColor: Int): Int =
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)),
                backgroundColor
            )

        // True when there are fewer than two points or the summed vertical movement is smaller than the horizontal one
        @JvmStatic fun isWithinSlop(list: ArrayList<*>): Boolean = list.size < 2 || run {
            // zipWithNext yields size minus one deltas, each built from the absolute differences
            // of the two components of neighbouring points; every element must be a v1.l_2 or the
            // cast throws ClassCastException.
            val deltas = list.zipWithNext { previous, current ->
                previous as v1.l_2
                current as v1.l_2
                b1.c_2(
                    xk.t_2.a(
                        abs(b1.c_2.d(previous.e().a()) - b1.c_2.d(current.e().a())),
                        abs(b1.c_2.e(previous.e().a()) - b1.c_2.e(current.e().a()))
                    )
                )
            }
            // The early size check guarantees at least one delta, so reduce never sees an empty
            // list.
            val total = deltas.reduce { sum: b1.c_2, delta: b1.c_2 -> b1.c_2(b1.c_2.g(sum.a, delta.a)) }.a
            b1.c_2.e(total) < b1.c_2.d(total)
        }

        @JvmStatic fun getStringValue(resolver: g_2, index: Int): lt.e_2 =
            lt.e_2.d(resolver.getString(index))

        /**
         * Runs block straight in the caller's thread and completes coroutine with its outcome,
         * returning either the value or COROUTINE_SUSPENDED.
         */
        @JvmStatic fun runUndispatchedCoroutine(
            coroutine: wu.q_2,
            receiver: wu.q_2,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            val result: Any? = try {
                when (block) {
                    // A jr.a_2 block is invoked directly with receiver and coroutine; any other
                    // block goes through wv.l_2.N.
                    !is jr.a_2 -> wv.l_2.N(coroutine, receiver, block)
                    else -> block.invoke(receiver, coroutine)
                }
            } catch (thr: Throwable) {
                // A thrown exception becomes an su.v_2 value, so failures pass through the same
                // completion step as normal results.
                su.v_2(thr, false)
            }

            // A suspended block has not finished, so the coroutine must not be completed yet.
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.`makeCompletingOnce$kotlinx_coroutines_core`(result)
            // The sentinel state su.g0_2.e means completion is not final yet, and the caller sees
            // a suspension.
            if (state === su.g0_2.e) {
                return COROUTINE_SUSPENDED
            }
            if (state is su.v_2) {
                // A failed completion rethrows the original throwable held in the su.v_2 state.
                throw state.a
            }
            return su.g0_2.E(state)
        }

        @JvmStatic fun putBooleanProperty(builder: iv.s_2, key: String, value: Boolean?): Any? {
            // forces class initialization
            iv.j_2.a
            // The value, null included, is wrapped as o_2 with false before it is stored under
            // key.
            return builder.a(key, o_2(value, false))
        }

        @JvmStatic fun putNumberProperty(builder: iv.s_2, key: String, number: Number?): Any? {
            // forces class initialization
            iv.j_2.a
            // Same path as putBooleanProperty, for a Number, which may also be null.
            return builder.a(key, o_2(number, false))
        }

        // Depth-first search through the superclasses for base
        @JvmStatic fun isSubclassOf(kClass: KClass<*>, base: KClass<*>): Boolean = kClass == base ||
                j_2.h(
                    listOf(kClass),
                    { current: KClass<*> -> SuperclassesProperty.get(current) },
                    { other: KClass<*> -> other == base }
                )

        /**
         * Scans the half-open range start until end and returns the first matching index, or -1;
         * start at or past end gives -1, and an index outside the array throws.
         */
        @JvmStatic fun indexOfInRange(array: IntArray, target: Int, start: Int, end: Int): Int =
            (start until end).find { array[it] == target } ?: -1

        /**
         * Reads root attributes, checks the viewport, then walks the events with a stack of
         * groups, adding paths to the group on top. Each attribute read is followed by
         * vectorParser.b with the typed array's changingConfigurations.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseVectorDrawable(
            theme: Resources.Theme?,
            resources: Resources,
            parser: XmlResourceParser,
            flags: Int
        ): u1.b_2 {
            val attrs = Xml.asAttributeSet(parser)
            val vectorParser = h1.a_2(parser)
            val obtainAttributes = a3.b_2.g(resources, theme, attrs, h1.b_2.a)
            vectorParser.b(obtainAttributes.changingConfigurations)
            // Index 5 is read only when a3.b_2.d reports the autoMirrored attribute for the
            // parser; otherwise the result is false.
            val autoMirrored =
                if (!a3.b_2.d(parser, "autoMirrored")) false else obtainAttributes.getBoolean(5, false)
            vectorParser.b(obtainAttributes.changingConfigurations)
            val viewportWidth = vectorParser.a(obtainAttributes, "viewportWidth", 7, 0.0f)
            val viewportHeight = vectorParser.a(obtainAttributes, "viewportHeight", 8, 0.0f)
            // A missing viewport reads as 0, so either side at zero or below fails with the parser
            // position put in front of the message.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(
                    obtainAttributes.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
                )
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(
                    obtainAttributes.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
                )
            }
            val dimension = obtainAttributes.getDimension(3, 0.0f)
            vectorParser.b(obtainAttributes.changingConfigurations)
            val dimension1 = obtainAttributes.getDimension(2, 0.0f)
            vectorParser.b(obtainAttributes.changingConfigurations)
            // An absent tint, or a value of TypedValue type 2 (an attribute reference), gives
            // c1.q_2.g; otherwise the ColorStateList's default color is used, with c1.q_2.g again
            // when none resolves.
            val tintColor: Long =
                if (obtainAttributes.hasValue(1)) {
                    val value = TypedValue()
                    obtainAttributes.getValue(1, value)
                    if (value.type == 2) {
                        c1.q_2.g
                    } else {
                        val colorStateList = a3.b_2.b(obtainAttributes, parser, theme)
                        vectorParser.b(obtainAttributes.changingConfigurations)
                        if (colorStateList != null) c1.z_2.b(colorStateList.defaultColor) else c1.q_2.g
                    }
                } else c1.q_2.g
            val tintModeValue = obtainAttributes.getInt(6, -1)
            vectorParser.b(obtainAttributes.changingConfigurations)
            // Passes 3, 5 and 9 through, maps 14, 15 and 16 to 13, 14 and 12, and sends -1 (no
            // attribute) and any other value to 5.
            val tintBlendMode = when (tintModeValue) {
                -1 -> 5
                3 -> 3
                5 -> 5
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            // Turns pixel dimensions into density-independent units. Example: 48 px at density 2.0
            // gives 24.
            val defaultWidth: Float = dimension / resources.displayMetrics.density
            val defaultHeight: Float = dimension1 / resources.displayMetrics.density
            // Must run only after the last read; the typed array cannot be used after recycle.
            obtainAttributes.recycle()

            // The root stays at the bottom and collects the folded result; each other entry is an
            // open group or clip path.
            val groupStack = ArrayList<g1.d_2>()
            val root = g1.d_2(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023)
            groupStack.add(root)

            // Number of clip-path groups pushed since the last closing group tag
            var clipPathCount = 0
            // XmlPullParser events: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG. The loop stops at
            // the document end or at an end tag whose depth is below 1.
            while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                val xmlParser = vectorParser.a
                val eventType = xmlParser.eventType
                if (eventType != 2) {
                    if (eventType == 3 && "group" == xmlParser.name) {
                        // Clip paths have no end-tag handling and stay stacked, so a closing group
                        // pops them plus itself. Example: a group holding two clip-paths pops
                        // three entries, each converted to g1.f0_2 and added to the child list j
                        // of the entry a9.a_2.k then picks.
                        for (popIndex in 0 until clipPathCount + 1) {
                            val groupToPop = groupStack.removeAt(groupStack.size - 1)
                            (a9.a_2.k(1, groupStack) as g1.d_2).j.add(
                                g1.f0_2(
                                    groupToPop.a, groupToPop.b, groupToPop.c, groupToPop.d, groupToPop.e,
                                    groupToPop.f, groupToPop.g, groupToPop.h, groupToPop.i, groupToPop.j
                                )
                            )
                        }
                        // Resets the count so the next closing group pops only what was pushed
                        // after this one.
                        clipPathCount = 0
                    }
                } else {
                    when (xmlParser.name) {
                        "group" -> {
                            val obtainAttributes2 = a3.b_2.g(resources, theme, attrs, h1.b_2.b)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val rotation = vectorParser.a(obtainAttributes2, "rotation", 5, 0.0f)
                            val pivotX = obtainAttributes2.getFloat(1, 0.0f)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val pivotY = obtainAttributes2.getFloat(2, 0.0f)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val scaleX = vectorParser.a(obtainAttributes2, "scaleX", 3, 1.0f)
                            val scaleY = vectorParser.a(obtainAttributes2, "scaleY", 4, 1.0f)
                            val translateX = vectorParser.a(obtainAttributes2, "translateX", 6, 0.0f)
                            val translateY = vectorParser.a(obtainAttributes2, "translateY", 7, 0.0f)
                            val string = obtainAttributes2.getString(0)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            // A group without a name gets an empty string.
                            val groupName = string ?: ""
                            obtainAttributes2.recycle()
                            // forces class initialization
                            g1.g0_2.a
                            groupStack.add(
                                g1.d_2(
                                    groupName, rotation, pivotX, pivotY, scaleX, scaleY,
                                    translateX, translateY, emptyList<Any>(), 512
                                )
                            )
                        }
                        "path" -> {
                            val obtainAttributes2 = a3.b_2.g(resources, theme, attrs, h1.b_2.c)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            // The raw android-namespace pathData attribute has to be present; its
                            // absence throws before the typed value at index 2 is parsed.
                            if (xmlParser.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "pathData"
                                ) == null
                            ) {
                                throw IllegalArgumentException("No path data available")
                            }
                            val string: String? = obtainAttributes2.getString(0)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val pathName = string ?: ""
                            val pathString = obtainAttributes2.getString(2)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val pathDataAsNodes = g1.g0_2.a(pathString)
                            // The result carries an optional shader in e and a color int in d,
                            // used below to pick the brush.
                            val fillColor = a3.b_2.c(obtainAttributes2, xmlParser, theme, "fillColor", 1)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val fillAlpha = vectorParser.a(obtainAttributes2, "fillAlpha", 12, 1.0f)
                            val lineCapValue =
                                if (!a3.b_2.d(xmlParser, "strokeLineCap")) -1 else obtainAttributes2.getInt(8, -1)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            // An absent attribute reads as -1; values 0 to 2 pass through and
                            // anything else becomes 0. The join below follows the same rule.
                            val strokeLineCap =
                                when (lineCapValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                            val lineJoinValue =
                                if (!a3.b_2.d(xmlParser, "strokeLineJoin")) -1 else obtainAttributes2.getInt(9, -1)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val strokeLineJoin =
                                when (lineJoinValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                            val strokeMiterLimit = vectorParser.a(obtainAttributes2, "strokeMiterLimit", 10, 1.0f)
                            val strokeColor = a3.b_2.c(obtainAttributes2, xmlParser, theme, "strokeColor", 3)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val strokeAlpha = vectorParser.a(obtainAttributes2, "strokeAlpha", 11, 1.0f)
                            val strokeWidth = vectorParser.a(obtainAttributes2, "strokeWidth", 4, 1.0f)
                            val trimPathEnd = vectorParser.a(obtainAttributes2, "trimPathEnd", 6, 1.0f)
                            val trimPathOffset = vectorParser.a(obtainAttributes2, "trimPathOffset", 7, 0.0f)
                            val trimPathStart = vectorParser.a(obtainAttributes2, "trimPathStart", 5, 0.0f)
                            val fillTypeValue =
                                if (!a3.b_2.d(xmlParser, "fillType")) 0 else obtainAttributes2.getInt(13, 0)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            // All values are copied out first, so the typed array can be recycled
                            // before the brushes are built.
                            obtainAttributes2.recycle()

                            // A shader wins over a color; with no shader and color 0 there is no
                            // brush at all, so a fully transparent zero color draws nothing.
                            val fillShader = fillColor.e as Shader?
                            val fillBrush: c1.z_2? =
                                if (fillShader != null || fillColor.d != 0) {
                                    if (fillShader != null) c1.n_2(fillShader)
                                    else c1.f0_2(c1.z_2.b(fillColor.d))
                                } else null

                            val strokeShader = strokeColor.e as Shader?
                            val strokeBrush: c1.z_2? =
                                if (strokeShader != null || strokeColor.d != 0) {
                                    if (strokeShader != null) c1.n_2(strokeShader)
                                    else c1.f0_2(c1.z_2.b(strokeColor.d))
                                } else null

                            val pathFillType = if (fillTypeValue == 0) 0 else 1
                            (a9.a_2.k(1, groupStack) as g1.d_2).j.add(
                                g1.j0_2(
                                    pathName, pathDataAsNodes, pathFillType, fillBrush, fillAlpha,
                                    strokeBrush, strokeAlpha, strokeWidth, strokeLineCap, strokeLineJoin,
                                    strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                )
                            )
                        }
                        "clip-path" -> {
                            // A clip path becomes a stacked group with identity scale and no
                            // rotation or translation, carrying its parsed nodes as clip data; the
                            // count lets the enclosing group's end tag pop it.
                            val obtainAttributes2 = a3.b_2.g(resources, theme, attrs, h1.b_2.d)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val name2: String? = obtainAttributes2.getString(0)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val clipPathName = name2 ?: ""
                            val pathString = obtainAttributes2.getString(1)
                            vectorParser.b(obtainAttributes2.changingConfigurations)
                            val pathDataAsNodes = g1.g0_2.a(pathString)
                            obtainAttributes2.recycle()
                            groupStack.add(
                                g1.d_2(
                                    clipPathName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f,
                                    pathDataAsNodes, 512
                                )
                            )
                            clipPathCount++
                        }
                    }
                }
                // Every branch reaches this advance, including tags the switch ignores.
                parser.next()
            }

            // Entries left open when the loop ends are folded into their parents the same way
            // until only the root remains.
            while (groupStack.size > 1) {
                val groupToPop2 = groupStack.removeAt(groupStack.size - 1)
                (a9.a_2.k(1, groupStack) as g1.d_2).j.add(
                    g1.f0_2(
                        groupToPop2.a, groupToPop2.b, groupToPop2.c, groupToPop2.d, groupToPop2.e,
                        groupToPop2.f, groupToPop2.g, groupToPop2.h, groupToPop2.i, groupToPop2.j
                    )
                )
            }

            // The root is converted last so it holds every folded child.
            val rootGroup = g1.f0_2(root.a, root.b, root.c, root.d, root.e, root.f, root.g, root.h, root.i, root.j)
            // The vector gets an empty name, dp sizes, the viewport, the tint color, the blend
            // value and the mirroring flag.
            val imageVector = g1.e_2(
                "", defaultWidth, defaultHeight, viewportWidth, viewportHeight,
                rootGroup, tintColor, tintBlendMode, autoMirrored
            )
            return u1.b_2(imageVector, flags)
        }

        /**
         * Narrows by truncation, then gives wv.d_2.l whether the round trip kept the value, along
         * with the message template. Example: 4294967296 narrows to 0, so the check gets false.
         */
        @JvmStatic fun toIntChecked(value: Long): Int =
            value.toInt().also { wv.d_2.l(value, it.toLong() == value, "Out of range: %s") }

        /**
         * Out-of-range values stick to the nearest bound. Example: 3000000000 gives Int.MAX_VALUE.
         */
        @JvmStatic fun toIntSaturated(value: Long): Int = when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE

            value < Int.MIN_VALUE -> Int.MIN_VALUE

            else -> value.toInt()
        }

        /**
         * Clamps value into min..0x3FFFFFFF, after a min above that ceiling is rejected. Example:
         * value 5 with min 10 gives 10, and Int.MAX_VALUE gives 1073741823.
         */
        @JvmStatic fun clampSizeRange(value: Int, min: Int): Int {
            require(min <= 0x3FFFFFFF) {
                wv.l_2.q("min (%s) must be less than or equal to max (%s)", min, 0x3FFFFFFF)
            }
            return value.coerceAtLeast(min).coerceAtMost(0x3FFFFFFF)
        }

        /**
         * Each type parameter becomes an invariant argument of its own type, so a class with K and
         * V yields the type of that class with arguments K and V.
         */
        @JvmStatic fun mapTypeArgumentsInvariant(kClass: KClass<*>): KType {
            val typeParameters = nu.f_2.c(kClass) as Iterable<KTypeParameter>
            return kClass.createType(typeParameters.map { KTypeProjection.invariant(it.createType()) })
        }

        /**
         * True only when the eight values that b1.a_2.b and b1.a_2.c pull from e, f, g and h all
         * equal the first one taken from e.
         */
        @JvmStatic fun allCoordinatesEqual(rect: b1.e_2): Boolean = rect.e.let {
            b1.a_2.b(it) == b1.a_2.c(it) && b1.a_2.b(it) == b1.a_2.b(rect.f) &&
                    b1.a_2.b(it) == b1.a_2.c(rect.f) && b1.a_2.b(it) == b1.a_2.b(rect.g) &&
                    b1.a_2.b(it) == b1.a_2.c(rect.g) && b1.a_2.b(it) == b1.a_2.b(rect.h) &&
                    b1.a_2.b(it) == b1.a_2.c(rect.h)
        }

        @JvmStatic fun resolveAttrId(attr: Int, view: View): Int {
            val context = view.context
            // A class with no canonical name, such as an anonymous view subclass, passes null
            // here.
            return fj.b_2.Q(attr, view.javaClass.canonicalName, context)
        }

        /**
         * A blank uuid is replaced by a fresh random one, so mapping the same blank feature twice
         * yields two different uuids.
         */
        @JvmStatic fun toEntity(feature: AppearanceFeature): AppearanceFeatureEntity =
            AppearanceFeatureEntity(
                id = feature.id,
                uuid = feature.uuid.let { if (it.isBlank()) UUID.randomUUID().toString() else it },
                data = feature.text,
                appearanceFeatureTypeUuid = feature.appearanceFeatureTypeUuid,
                characterUuid = feature.characterUuid,
                isDeleted = feature.isDeleted,
                needToUpload = feature.needToUpload
            ).apply {
                // The relation targets are set after construction, from the feature's type id and
                // character id.
                i().setTargetId(feature.type.id)
                b().setTargetId(feature.characterId)
            }

        /**
         * For kl.a_2 the backing array c is copied from index d up to the end index e, exclusive.
         * Other collections cast each element to Number and truncate, so 2.9 becomes 2, and a null
         * or non-Number element makes the cast throw.
         */
        @JvmStatic fun toIntArray(collection: Collection<*>): IntArray = when (collection) {
            is kl.a_2 -> java.util.Arrays.copyOfRange(collection.c, collection.d, collection.e)
            else -> collection.toTypedArray().run { IntArray(size) { (this[it] as Number).toInt() } }
        }

        /**
         * Sets a to true after the caller's block runs, so the caller cannot turn it off, then
         * wraps the options in h.
         */
        @JvmStatic fun buildOptions(changeOptions: nt.l_2.() -> Unit): h =
            nt.l_2().apply(changeOptions)
                .apply { a = true }.let(::h)
    }
}
