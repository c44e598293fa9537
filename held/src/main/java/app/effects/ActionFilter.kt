/*
 * Three shared one-argument predicates for the graph's event matchers: two check the response
 * carried by a ResponseEvent, and the third checks whether an AppearanceRepository result is a
 * Failure.
 */
package app.effects

/** Event predicates that narrow the matchers of the state graph; [selector] picks the check. */
class ActionFilter(arity: Int, val selector: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), qr.ContinuationFunction<Any?, Any?> {
    /**
     * Each branch casts its argument without a check, and any selector other than 0 or 1 runs the
     * Failure check.
     */
    override fun invoke(p: Any?): Any? = when (selector) {
        0 -> (p as bp.ResponseEvent).response == bp.MarkerResponse.INSTANCE
        1 -> (p as bp.ResponseEvent).response is bp.LoadedResponse
        else -> (p as bp.AppearanceRepository).result is bp.Failure
    }

    companion object {
        @JvmField
        val IS_MARKER = ActionFilter(arity = 1, selector = 0)
        @JvmField
        val IS_LOADED = ActionFilter(arity = 1, selector = 1)
        @JvmField
        val IS_FAILED = ActionFilter(arity = 1, selector = 2)
    }
}
