/*
 * Merges two values of one property into one, using the rule picked by the kind code fixed at
 * construction. The companion object holds one shared instance for each code from 0 to 9, each
 * built with arity 2, so callers reuse these instead of building their own. The list kinds join
 * their inputs, the style kind fills in fields, one kind throws, and the rest favour the first
 * argument.
 */
package app.semantics

import kotlin.jvm.internal.Lambda

class PropertyMerger(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override operator fun invoke(a: Any?, b: Any?): Any? {
        return when (kind) {
            0 -> { // ListAppender
                @Suppress("UNCHECKED_CAST")
                val aList = a as List<Any?>?
                if (aList != null) aList.toMutableList().also { merged ->
                    @Suppress("UNCHECKED_CAST")
                    val bList = b as List<Any?>
                    merged.addAll(bList)
                } else b
            }
            1 -> a // UnitMerger
            // Every call throws IllegalStateException with this message.
            2 -> error("merge function called on unmergeable property PaneTitle.")
            3 -> a // FocusMerger
            4 -> a // FirstStringMerger
            5 -> { // ListAppenderCopy
                @Suppress("UNCHECKED_CAST")
                val aList2 = a as List<Any?>?
                if (aList2 != null) aList2.toMutableList().also { merged2 ->
                    @Suppress("UNCHECKED_CAST")
                    val bList2 = b as List<Any?>
                    merged2.addAll(bList2)
                } else b
            }
            6 -> a // FloatMerger
            7 -> a // BooleanMerger
            8 -> { // StyleMerger
                val aS = a as StyledText?
                val bS = b as StyledText
                // Each field comes from a when a is non-null, and from b otherwise.
                StyledText(
                    text = aS?.text ?: bS.text,
                    style = aS?.style ?: bS.style
                )
            }
            else -> { // FallbackMerger
                // Any code not matched above, such as 9 or a negative one, ends up here.
                if (a != null) a else b
            }
        }
    }

    companion object {
        @JvmField val listAppender = PropertyMerger(2, 0)
        @JvmField val unitMerger = PropertyMerger(2, 1)
        @JvmField val unmergeableMerger = PropertyMerger(2, 2)
        @JvmField val focusMerger = PropertyMerger(2, 3)
        @JvmField val firstStringMerger = PropertyMerger(2, 4)
        @JvmField val listAppenderCopy = PropertyMerger(2, 5)
        @JvmField val floatMerger = PropertyMerger(2, 6)
        @JvmField val booleanMerger = PropertyMerger(2, 7)
        @JvmField val styleMerger = PropertyMerger(2, 8)
        @JvmField val fallbackMerger = PropertyMerger(2, 9)
    }
}
