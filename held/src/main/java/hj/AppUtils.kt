/*
 * Holds an abstract class with two font-callback hooks for subclasses and a companion object of
 * static helpers that do not depend on one another. The helpers pack and split pairs of ints in
 * one Long, check and build HTTP-style header lists, and measure ellipsis shifts and edge-effect
 * pulls. They also build and show dialogs, map scene entities to domain models, and compute a
 * lower and upper bound for a type. approximateType recurses on its own results and calls
 * buildProjectedType to rebuild types from argument bounds; headersOf runs checkHeaderName and
 * checkHeaderValue on every pair. The only shared mutable state is the pair of cached loader
 * fields, which getDynamiteClassLoader reads and writes under a class-wide lock.
 */
package hj

import app.listeners.FieldTextWatcher
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.TextView
import com.qualeren.app.R
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneLight
import com.qualeren.domain.model.SceneTag
import cu.c1_2
import cu.h0_2
import cu.r0_2
import cu.w0_2
import cu.y_2
import cu.z0_2
import dt.q_2
import ft.j0_2
import hp.LocalizedNameMapper
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Locale
import jt.j_2
import px.DialogButtonClickListener
import px.DialogCancelListener
import qx.DialogAction
import qx.DialogParameters
import qx.DialogType

/**
 * Callers use the companion helpers without an instance; subclasses only have to supply the two
 * font callbacks at the end.
 */
abstract class AppUtils {

    companion object {
        /**
         * Cached thread whose context class loader is read; set on the first search and reused
         * afterwards, even if that search found nothing.
         */
        var loaderThread: Thread? = null
        /**
         * Cached result of getDynamiteClassLoader; while it stays null, every call tries again to
         * read the loader.
         */
        var classLoader: ClassLoader? = null

        /**
         * Splits a Long the same way packRange builds one: the top 32 bits become hi and the
         * bottom 32 bits become lo. For example, 0x0000000300000005 gives hi 3 and lo 5, which are
         * then passed to a.a_2.a.
         */
        fun toRange(longValue: Long): Long {
            val hi = (longValue shr Int.SIZE_BITS).toInt()
            val lo = longValue.toInt()
            val size = a.a_2.a(hi, lo)
            return size
        }

        /**
         * Every caller is serialized on the AppUtils class lock, so only one caller searches for
         * or creates the loader thread. Once classLoader is non-null it is returned at once; until
         * then each call reads the cached thread's context loader again, and it searches only if
         * no thread is cached.
         */
        fun getDynamiteClassLoader(): ClassLoader? {
            synchronized(AppUtils::class.java) {
                if (classLoader == null) {
                    var thread = loaderThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The search starts from the thread group of the main looper's thread; if
                        // that group is null, no thread is found or created and the result stays
                        // null.
                        val threadGroup = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup != null) {
                            synchronized(Void::class.java) {
                                try {
                                    // Look for the "dynamiteLoader" group and its "GmsDynamite" thread, creating them if missing
                                    val groupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                    threadGroup.enumerate(groups)
                                    var group: ThreadGroup? = null
                                    for (i in 0 until groupCount) {
                                        if ("dynamiteLoader" == groups[i]!!.name) {
                                            group = groups[i]
                                            break
                                        }
                                    }
                                    if (group == null) {
                                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    val threadCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(threadCount)
                                    group.enumerate(threads)
                                    for (i in 0 until threadCount) {
                                        if ("GmsDynamite" == threads[i]!!.name) {
                                            thread = threads[i]
                                            break
                                        }
                                    }
                                    if (thread == null) {
                                        // A new thread gets a null context class loader before it
                                        // starts, so a later read sees null unless something else
                                        // sets a loader on it.
                                        val created: Thread = dw.c_2(group, "GmsDynamite")
                                        thread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    StringBuilder("${e.message}".length + 39)
                                }
                            }
                        }
                        loaderThread = thread
                    }
                    val current = thread
                    if (current != null) {
                        // The loader is read while holding the thread object's own lock.
                        synchronized(current) {
                            try {
                                loader = loaderThread?.contextClassLoader
                            } catch (e: SecurityException) {
                                StringBuilder(41 + "${e.message}".length)
                            }
                        }
                    }
                    classLoader = loader
                }
                return classLoader
            }
        }

        /**
         * Puts hi in the upper 32 bits and lo in the lower 32 bits. Masking lo stops a negative
         * value from sign-extending over hi, so packRange(1, -1) gives 0x1FFFFFFFF and not -1.
         */
        fun packRange(hi: Int, lo: Int) : Long {
            return (lo.toLong() and 0xFFFFFFFF) or (hi.toLong() shl 32)
        }

        /**
         * Same layout as packRange with start in the upper half, but both values must be
         * non-negative or an IllegalArgumentException names both values.
         */
        fun packRangeChecked(start: Int, end: Int): Long {
            require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
            require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
            val hi = start.toLong()
            val lo = end.toLong()
            return (lo and 0xFFFFFFFF) or (hi shl 32)
        }

        /**
         * Builds name, then each parameter type mapped through ms.c_2.b joined inside parentheses
         * with no separator, then the mapped return type.
         */
        fun Method.getMethodSignature(): String {
            val method = this
            return method.name + method.parameterTypes.joinToString("", "(", ")") { ms.c_2.b(it) } +
                    ms.c_2.b(method.returnType)
        }

        /**
         * Returns a pair with the lower bound in a and the upper bound in b. A type that matches
         * none of the three branches, or whose argument count differs from its parameter count,
         * comes back as itself in both places.
         */
        fun approximateType(type: y_2): hu.a_2<y_2> {
            if (cu.c_2.m(type)) {
                // Each of the two parts is approximated on its own, then the lower results are
                // joined into the new lower bound and the upper results into the new upper bound.
                val lowerBounds = approximateType(cu.c_2.n(type))
                val upperBounds = approximateType(cu.c_2.J(type))
                return hu.a_2(
                    cu.c_2.j(cu.c_2.g(cu.c_2.n(lowerBounds.a), cu.c_2.J(upperBounds.a)), type),
                    cu.c_2.j(cu.c_2.g(cu.c_2.n(lowerBounds.b), cu.c_2.J(upperBounds.b)), type)
                )
            }

            val typeConstructor = type.f0()
            if (type.f0() is pt.b_2) {
                val typeProjection: r0_2 = (typeConstructor as pt.b_2).j()
                val projectedType = typeProjection.b()
                val bound = z0_2.h(projectedType, type.i0())
                // Ordinal 1 pairs the bound with the builtins' p() as the upper side, and ordinal
                // 2 pairs the builtins' o() as the lower side with the bound; any other kind
                // raises an AssertionError.
                return when (typeProjection.a().ordinal) {
                    1 -> hu.a_2(bound, LocalizedNameMapper.builtInsOf(type).p())
                    2 -> hu.a_2(z0_2.h(LocalizedNameMapper.builtInsOf(type).o(), type.i0()), bound)
                    else -> {
                        // Only nontrivial projections should have been captured.
                        throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
                    }
                }
            }
            if (type.X().isNotEmpty() && type.X().size == typeConstructor.getParameters().size) {

                val lowerArguments = ArrayList<hu.d_2>()
                val upperArguments = ArrayList<hu.d_2>()

                for ((projection, parameter) in type.X().zip(typeConstructor.getParameters())) {
                    val variance = parameter.u()
                    // A star projection is always treated as OUT_VARIANCE. Otherwise the
                    // parameter's variance and the projection kind are combined, and the result
                    // decides which of the three (parameter, in, out) triples is built.
                    val argumentProjection = when ((if (projection.c()) c1_2.OUT_VARIANCE else w0_2.b(variance, projection.a())).ordinal) {
                        0 -> hu.d_2(parameter, projection.b(), projection.b())
                        1 -> hu.d_2(parameter, projection.b(), st.d_2.e(parameter).p())
                        2 -> hu.d_2(parameter, st.d_2.e(parameter).o(), projection.b())
                        else -> throw NoWhenBranchMatchedException()
                    }

                    if (projection.c()) {
                        // Star projections are taken over unchanged for both bounds.
                        lowerArguments.add(argumentProjection)
                        upperArguments.add(argumentProjection)
                    } else {
                        // The bounds cross over: the lower result takes the in type's upper bound
                        // and the out type's lower bound, and the upper result takes the opposite
                        // pair.
                        val inBounds = approximateType(argumentProjection.b)
                        val outBounds = approximateType(argumentProjection.c)
                        val typeParameter = argumentProjection.a
                        lowerArguments.add(hu.d_2(typeParameter, inBounds.b, outBounds.a))
                        upperArguments.add(hu.d_2(typeParameter, inBounds.a, outBounds.b))
                    }
                }

                val resultLower =
                    if (lowerArguments.any { !du.d_2.a.b(it.b, it.c) }) {
                        LocalizedNameMapper.builtInsOf(type).o()
                    } else {
                        buildProjectedType(type, lowerArguments)
                    }
                val resultUpper = buildProjectedType(type, upperArguments)

                return hu.a_2(resultLower, resultUpper)
            }

            return hu.a_2(type, type)
        }

        /**
         * Turns each (parameter, in, out) triple back into one h0_2 projection and rebuilds type
         * with the new argument list.
         */
        fun buildProjectedType(
            type: y_2,
            arguments: ArrayList<hu.d_2>
        ): y_2 {
            val newArguments = arguments.map { argument ->
                val outProjection = argument.c
                val inProjection = argument.b
                val parameter = argument.a
                du.d_2.a.b(inProjection, outProjection)
                // Equal in and out types, or an IN_VARIANCE parameter, give a projection of the in
                // type alone. The later branches add an explicit out or in projection, and they
                // switch to INVARIANT when the parameter already declares that same variance.
                if (inProjection == outProjection || parameter.u() == c1_2.IN_VARIANCE) {
                    h0_2(inProjection)
                } else if (ds.i_2.F(inProjection) && parameter.u() != c1_2.IN_VARIANCE) {
                    h0_2(outProjection, if (c1_2.OUT_VARIANCE == parameter.u()) c1_2.INVARIANT else c1_2.OUT_VARIANCE)
                } else if (ds.i_2.y(outProjection) && outProjection.i0()) {
                    h0_2(inProjection, if (c1_2.IN_VARIANCE == parameter.u()) c1_2.INVARIANT else c1_2.IN_VARIANCE)
                } else {
                    h0_2(outProjection, if (c1_2.OUT_VARIANCE == parameter.u()) c1_2.INVARIANT else c1_2.OUT_VARIANCE)
                }
            }
            return cu.c_2.t(type, newArguments, null, 6)
        }

        /**
         * A name must be non-empty and hold only visible ASCII from 0x21 to 0x7e, so spaces, tabs
         * and control characters fail. For "X A", the error reports 0x20 at index 1.
         */
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                require(c in '\u0021'..'\u007e') {
                    ov.b_2.h("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        /**
         * Values may contain tab and 0x20 to 0x7e, so inner spaces pass but a newline fails. The
         * value itself is left out of the message when ov.b_2.p(name) is true.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                if (c != '\u0009' && (c < '\u0020' || c >= '\u007f')) {
                    throw IllegalArgumentException(
                        ov.b_2.h("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                                if (ov.b_2.p(name)) "" else ": $value"
                    )
                }
            }
        }

        /**
         * Scales dp by the display density, so 16 dp on a 2.0 density screen gives 32 px.
         */
        fun dpToPx(context: Context, dp: Float): Float =
            TypedValue.applyDimension(
                /* unit= */ TypedValue.COMPLEX_UNIT_DIP,
                /* value= */ dp,
                /* metrics= */ context.resources.displayMetrics
            )

        /**
         * Keeps items whose e is at or after fromTime in a new list and leaves the input
         * unchanged. Every item must be a y8.a_2, or the cast throws ClassCastException.
         */
        fun filterFrom(fromTime: Long, items: ArrayList<y8.c_2>) : ArrayList<y8.c_2>{
            return items.filterTo(ArrayList<y8.c_2>()) { item: y8.c_2 -> (item as y8.a_2).e >= fromTime }
        }

        /**
         * Below API 31 no stretch distance is read, so the result is always 0.
         */
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect) : Float{
            return if (Build.VERSION.SDK_INT >= 31) {
                l3.d_2.b(edgeEffect)
            } else {
                0.0f
            }
        }

        fun onPullDistance(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            displacement: Float
        ) : Float{
            // On API 31 and up the value returned by l3.d_2.c is passed on. Below that, the pull
            // is applied with the older call and deltaDistance is returned unchanged, as if the
            // whole delta were used.
            return if (Build.VERSION.SDK_INT >= 31) {
                l3.d_2.c(edgeEffect, deltaDistance, displacement)
            } else {
                @Suppress("DEPRECATION")
                l3.c_2.a(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Applies only to an ellipsized left-to-right line whose left edge lies left of zero;
         * otherwise the result is 0. For example, with lineLeft -20, width 100, ellipsis start x
         * 50 and an ellipsis 10 wide, ellipsisEnd is 80. Centered lines then shift by 20 + 10 =
         * 30, and other alignments shift by 20 + 20 = 40.
         */
        fun getEllipsisOffsetLeft(layout: Layout, line: Int, ellipsisPaint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            if ((layout.getEllipsisCount(line) > 0) && (layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT) && lineLeft < 0f) {
                val ellipsisOffset = layout.getPrimaryHorizontal(
                    layout.getLineStart(line) + layout.getEllipsisStart(line)
                ) - lineLeft
                val ellipsisEnd = ellipsisOffset + ellipsisPaint.measureText("\u2026")
                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER -> -lineLeft + (layout.width - ellipsisEnd) / 2

                    else -> -lineLeft + (layout.width - ellipsisEnd)
                }
            }
            return 0f
        }

        /**
         * Mirrors the left-hand case for a right-to-left line that runs past the layout width, so
         * the shift is usually negative. With width 100, lineRight 120, ellipsis x 40 and an
         * ellipsis 10 wide, ellipsisEnd is 90. Centered lines then give -20 - 5 = -25, and other
         * alignments give -20 - 10 = -30.
         */
        fun getEllipsisOffsetRight(layout: Layout, line: Int, ellipsisPaint: Paint): Float {
            if ((layout.getEllipsisCount(line) > 0) && (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT) && layout.width < layout.getLineRight(
                    line
                )
            ) {
                val ellipsisOffset = layout.getPrimaryHorizontal(
                    layout.getLineStart(line) + layout.getEllipsisStart(line)
                )

                val ellipsisEnd = layout.getLineRight(line) - ellipsisOffset + ellipsisPaint.measureText("\u2026")

                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER -> (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisEnd) / 2

                    else -> (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisEnd)
                }
            }

            return 0f
        }

        fun getPropertySignature(
            proto: j0_2,
            nameResolver: ht.g_2,
            typeTable: fp.m_2,
            field: Boolean = false,
            synthetic: Boolean = false,
            requireHasFieldFlag: Boolean = true
        ): q_2? {
            // With no signature extension on proto, the result is null whatever the flags.
            val signature = com.bumptech.glide.e_2.p(proto, j_2.d) as jt.d_2?
            if (signature != null) {
                // field is checked before synthetic, so when both are true only the field path
                // runs, and a null field signature gives null.
                if (field) {
                    val fieldSignature = kt.g_2.b(proto, nameResolver, typeTable, requireHasFieldFlag)
                    if (fieldSignature != null) {
                        return ll.c_2.e(fieldSignature)
                    }
                } else if (synthetic && (signature.d and 2) == 2) {
                    val syntheticMethod = signature.f
                    val methodName = nameResolver.getString(syntheticMethod.e)
                    val methodDesc = nameResolver.getString(syntheticMethod.f)
                    return q_2(methodName + methodDesc)
                }
            }
            return null
        }

        /**
         * Needs an even number of strings laid out as name, value, name, value. Each string is
         * trimmed before it is checked, so " Accept " is stored as "Accept"; a bad name or value
         * throws IllegalArgumentException before anything is built.
         */
        fun headersOf(vararg namesAndValues: String): nv.c0_2 {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            val headers: Array<String> = arrayOf(*namesAndValues)
            for (i in headers.indices) {
                require(headers[i] != null) { "Headers cannot be null" }
                headers[i] = headers[i].trim()
            }
            for (i in headers.indices step 2) {
                val name = headers[i]
                val value = headers[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return nv.c0_2(headers)
        }

        /**
         * The match is exact and case-sensitive, so only "GET" and "HEAD" return false and "get"
         * returns true.
         */
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * Returns null when methodName.d is true, when the identifier does not start with prefix,
         * when it is exactly prefix, or when the next character is a lower-case letter. So "getx"
         * fails but "getURL" and "get_x" go on.
         */
        fun propertyNameByAccessor(
            methodName: lt.e_2,
            prefix: String,
            removePrefix: Boolean = true,
            addPrefix: String? = null
        ): lt.e_2? {
            if (!methodName.d) {
                val identifier = methodName.c()
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next = identifier[prefix.length]
                    if (next !in 'a'..'z') {
                        // addPrefix takes priority over removePrefix: the prefix is swapped for it
                        // and returned without the lt.e_2.f check applied at the end.
                        if (addPrefix != null) {
                            return lt.e_2.e(addPrefix + identifier.removePrefix(prefix))
                        }
                        if (!removePrefix) {
                            return methodName
                        }
                        val stripped = identifier.removePrefix(prefix)
                        var propertyName = stripped
                        // Lower-case the leading upper-case run, keeping the last capital of an acronym
                        if (stripped.isNotEmpty() && w8.b_2.D(0, stripped)) {
                            if (stripped.length != 1 && w8.b_2.D(1, stripped)) {
                                // D holds at positions 0 and 1 here, so the first index where it
                                // fails is at least 2 and end is at least 1. For "URLPath" with D
                                // failing first at index 4, end is 3, so K transforms "URL" and
                                // "Path" is kept as it is.
                                val firstLowerIndex = stripped.indices.firstOrNull { !w8.b_2.D(it, stripped) }
                                propertyName = if (firstLowerIndex != null) {
                                    val end = firstLowerIndex - 1
                                    w8.b_2.K(stripped.substring(0, end)) + stripped.substring(end)
                                } else {
                                    w8.b_2.K(stripped)
                                }
                            } else if (stripped.isNotEmpty()) {
                                // Reached when the stripped text is one character long or D fails
                                // at position 1. Only an ASCII capital first letter is lowered.
                                val first = stripped[0]
                                if (first in 'A'..'Z') {
                                    propertyName = first.lowercaseChar() + stripped.substring(1)
                                }
                            }
                        }
                        // Any candidate rejected by lt.e_2.f makes the whole call return null.
                        if (lt.e_2.f(propertyName)) {
                            return lt.e_2.e(propertyName)
                        }
                    }
                }
            }
            return null
        }

        @Throws(IOException::class)
        fun readFrom(stream: InputStream): gt.a_2 {
            // Reads a big-endian count and then that many big-endian ints. The bytes 00000002
            // 00000005 00000007 give [5, 7]; a count of zero or below reads nothing more, and a
            // stream that ends early throws EOFException.
            val dataInput = DataInputStream(stream)
            val values = (1..dataInput.readInt()).map { dataInput.readInt() }
            val ints = values.toIntArray()
            return gt.a_2(*ints)
        }

        /**
         * Stores owner as a view tag under that resource id; passing null clears it.
         */
        fun View.setViewTreeSavedStateRegistryOwner(owner: z6.e_2?) {
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        fun showDialog(
            context: Context,
            parameters: DialogParameters,
            title: String? = null,
            message: String,
            cancelable: Boolean = true,
            buttons: List<DialogAction>
        ) {
            var inputView: View? = null
            val buttonIds = parameters.buttonIds
            val type: DialogType = parameters.type
            val view = View.inflate(context, parameters.layoutId, null)
            // The dialog is created before the views are filled so each button listener can be
            // given that dialog.
            val builder = `as`.c1_2(context, R.style.AppTheme_Dialog_Alert)
            val alertParams = builder.e as g.f_2
            alertParams.l = view
            alertParams.f = cancelable
            alertParams.g = DialogCancelListener()
            val dialog = builder.r()
            val titleViewId = parameters.titleViewId
            if (titleViewId != null) {
                val titleView = view.findViewById<TextView>(titleViewId)
                if (titleView != null) {
                    if (!title.isNullOrBlank()) {
                        titleView.visibility = View.VISIBLE
                        titleView.text = title
                    } else {
                        titleView.visibility = View.GONE
                    }
                }
            }
            val messageViewId = parameters.messageViewId
            if (messageViewId != null) {
                val messageView = view.findViewById<TextView>(messageViewId)
                if (messageView != null) {
                    if (message.isBlank()) {
                        messageView.visibility = View.GONE
                    } else {
                        messageView.visibility = View.VISIBLE
                        messageView.text = message
                    }
                }
            }
            // One slot is filled for each id in buttonIds. Actions beyond that count are ignored,
            // and ids without a matching action keep their layout text and get no listener.
            val size = buttonIds.size
            for (i in 0 until size) {
                val action = buttons.getOrNull(i)
                if (action != null) {
                    val button: TextView = view.findViewById(buttonIds[i])
                    button.text = action.text
                    button.setOnClickListener(DialogButtonClickListener(action, view, dialog))
                }
            }
            val inputViewId = parameters.inputViewId
            if (inputViewId != null) {
                val input = view.findViewById<EditText>(inputViewId)
                if (input != null) {
                    input.inputType = type.inputType
                    // Input is centered for every dialog type except the one with ordinal 4, which
                    // aligns to the start.
                    input.gravity = if (type.ordinal != 4) Gravity.CENTER else Gravity.START
                    input.addTextChangedListener(FieldTextWatcher(input, view))
                    inputView = input
                }
            }
            // Any type other than ordinal 0 asks for the soft keyboard before showing, and focuses
            // the input only after show so the field is already on screen.
            if (type.ordinal != 0) {
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.show()
                inputView?.requestFocus()
                return
            }
            dialog.show()
        }

        /**
         * A null entity gives a default Scene(). A present entity's tag becomes null when tag.g()
         * is true; otherwise it is mapped through toSceneTag.
         */
        fun toScene(entity: SceneEntity?): Scene {
            if (entity != null) {
                val id = entity.id
                val uuid = entity.uuid
                val name = entity.name
                val text = entity.text
                val order = entity.order
                val createTimestamp = entity.createTimestamp
                val editTimestamp = entity.editTimestamp
                val bookId = (entity.book.c() as BookEntity).id
                val bookName = (entity.book.c() as BookEntity).name
                val tag: SceneTag? = if (entity.tag.g()) null else LocalizedNameMapper.toSceneTag(entity.tag.c() as SceneTagEntity)
                val bookUuid = entity.bookUuid
                val tagUuid = entity.tagUuid
                val needToUpload = entity.needToUpload
                return Scene(
                    id, uuid, name, text, order, createTimestamp, editTimestamp, tag, bookId, bookName,
                    bookUuid, tagUuid, needToUpload = needToUpload
                )
            }
            return Scene()
        }

        fun Scene.toSceneEntity(): SceneEntity {
            val sceneId = id
            val currentUuid = uuid
            // A blank uuid is replaced with a generated value, so the stored entity always has a
            // non-blank uuid.
            val sceneUuid = if (currentUuid.isBlank()) i4.a1_2.f("toString(...)") else currentUuid
            val sceneName = name
            // The lower-case copies use Locale.ROOT so the stored text is the same whatever the
            // device language is.
            val nameLower = name.lowercase(Locale.ROOT)
            val sceneText = text
            val textLower = text.lowercase(Locale.ROOT)
            val entity = SceneEntity(
                sceneId, sceneUuid, sceneName, nameLower, sceneText, textLower, order,
                createTimestamp = createTimestamp,
                editTimestamp = editTimestamp,
                bookUuid = bookUuid,
                tagUuid = tagUuid,
                needToUpload = needToUpload
            )
            // The book link is always set by id; the tag link is set only when the scene has a
            // tag, or it stays at its default.
            entity.book.setTargetId(bookId)
            val sceneTag = tag
            if (sceneTag != null) {
                entity.tag.setTargetId(sceneTag.id)
            }
            return entity
        }

        /**
         * Builds the light model from the entity's own fields, passes text through nu.f_2.n, and
         * maps the tag the same way toScene does.
         */
        fun SceneEntity.toSceneLight(): SceneLight {
            return SceneLight(
                id, name, order, nu.f_2.n(text),
                if (tag.g()) null else LocalizedNameMapper.toSceneTag(tag.c() as SceneTagEntity),
                editTimestamp
            )
        }
    }

    /**
     * Subclasses get either this callback with an int reason code or onFontRetrieved with the
     * typeface and a fromCache flag.
     */
    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface, fromCache: Boolean)
}
