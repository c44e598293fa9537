/*
 * Holds eight captured values and, when invoked with one argument, forwards all of them plus that
 * argument to one of two static targets. Each public constructor fixes both the capture types and
 * kind, so the casts in invoke match what was stored.
 */
package app.dispatch4

import android.text.method.KeyListener
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import androidx.core.view.WindowInsetsCompat as x1_2
import yads.bl1
import yads.g91
import yads.hl1
import yads.tv1
import yads.u71
import yads.uj1
import yads.ux0
import yads.wz1
import yads.xk1
import yads.yt_2
import yads.z71

/** Merged one-argument callback forwarding its captures; [kind] selects the target. */
class ArgumentCallback private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val f: Any?,
    private val g: Any?,
    private val h: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 0: invoke forwards to bl1.a and needs a Boolean argument.
     */
    constructor(a: hl1, b: xk1, c: wz1, d: bl1, e: yt_2, f: ux0, g: uj1, h: ArrayList<*>) : this(a, b, c, d, e, f, g, h, 0)

    /**
     * Kind 1: invoke forwards to z71.a, passing the argument uncast.
     */
    constructor(a: u71, b: Ref.ObjectRef<*>, c: g91, d: KeyListener, e: wz1, f: Function1<Any?, Any?>, g: x1_2, h: tv1) : this(a, b, c, d, e, f, g, h, 1)
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0 goes to z71.a; in kind 0 a non-Boolean argument throws
        // ClassCastException.
        return when (kind) { 0 -> bl1.a(a as hl1, b as xk1, c as wz1, d as bl1, e as yt_2, f as ux0, g as uj1, h as ArrayList<*>, p1 as Boolean) else -> z71.a(a as u71, b as Ref.ObjectRef<*>, c as g91, d as KeyListener, e as wz1, f as Function1<Any?, Any?>, g as x1_2, h as tv1, p1) }
    }
}
