/*
 * Writes a dialog's typed text into a shared Ref.ObjectRef<String> so a later callback can read
 * it. Every kind does the same assignment, so `kind` does not change the behaviour; the last text
 * passed in replaces any earlier one.
 */
package app.callback

import kotlin.jvm.internal.Ref

/**
 * Stores text typed into a dialog input in [holder].
 */
class TextInputSetter(val holder: Ref.ObjectRef<String>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A null or non-String argument fails this cast, and the holder is left unchanged.
        val input = value as String
        when (kind) {
            0 -> holder.element = input
            1 -> holder.element = input
            2 -> holder.element = input
            3 -> holder.element = input
            4 -> holder.element = input
            5 -> holder.element = input
            6 -> holder.element = input
            7 -> holder.element = input
            8 -> holder.element = input
            9 -> holder.element = input
            10 -> holder.element = input
            11 -> holder.element = input
            12 -> holder.element = input
            13 -> holder.element = input
            14 -> holder.element = input
            15 -> holder.element = input
            16 -> holder.element = input
            17 -> holder.element = input
            else -> holder.element = input
        }
        // The listener returns Unit, so callers get no value back; the effect is only the update
        // to the holder.
        return Unit
    }
}
