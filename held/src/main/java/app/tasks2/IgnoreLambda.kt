/*
 * Takes a GraphicsScope, ignores it and returns Unit. INSTANCE is the single shared copy.
 */
package app.tasks2

import core.Unit
import functions.Function1
import graphics.GraphicsScope
import kotlin.jvm.internal.Lambda

class IgnoreLambda(arity: Int) : Lambda<Any?>(arity), Function1 {

    override fun invoke(p0: Any?): Any? {
        p0 as GraphicsScope?
        return Unit.INSTANCE
    }

    companion object {
        @JvmField
        val INSTANCE: IgnoreLambda = IgnoreLambda(1)
    }
}
