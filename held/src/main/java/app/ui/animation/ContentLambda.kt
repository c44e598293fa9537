/*
 * Holds the arguments of an AppearanceRepository.Content call so the call can be run later as a
 * two-argument function, with the first argument cast to k0.n_2.
 */
package app.ui.animation

import kotlin.jvm.internal.Lambda

class ContentLambda(
    val listState: w0.l_2,
    val scrollState: DragState,
    val snapBehavior: z.c0_2,
    val decayBehavior: z.f_2,
    val interactionSource: w0.b_2,
    val overscrollEffect: x.o_2,
    val enabled: Boolean,
    val onValueChange: (Any?) -> Unit,
    changed: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        (p2 as Number).toInt()
        AppearanceRepository.Content(
            listState, scrollState, snapBehavior, decayBehavior, interactionSource,
            overscrollEffect, enabled, onValueChange,
            p1 as k0.n_2,
            k0.o_2.L(1)
        )
    }
}
