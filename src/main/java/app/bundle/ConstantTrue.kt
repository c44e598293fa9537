/*
 * A no-argument function that returns true on every call.
 */
package app.bundle

import kotlin.jvm.functions.Function0

object ConstantTrue : Function0<Any> {
    override fun invoke(): Boolean {
        return true
    }
}
