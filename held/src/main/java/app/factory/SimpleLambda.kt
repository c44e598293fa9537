/*
 * Provides four shared function objects selected by index. Indices 0 and 1 return
 * Requester.DEFAULT for any DirectionValue. Index 2 and every higher index pass a
 * SummaryLoadAction to the same helper and return its result.
 */
package app.factory

import kotlin.jvm.internal.Lambda

/**
 * arity is passed on to Lambda, and index selects the branch in invoke.
 */
class SimpleLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val direction = (p1 as DirectionValue).value
                return Requester.DEFAULT
            }

            1 -> {
                val direction = (p1 as DirectionValue).value
                return Requester.DEFAULT
            }

            2 -> return com.bumptech.glide.d_2.G(p1 as SummaryLoadAction)
            else -> return com.bumptech.glide.d_2.G(p1 as SummaryLoadAction)
        }
    }

    /**
     * All four instances use arity 1. FOURTH, with index 3, is handled by the else branch.
     */
    companion object {
        @JvmField
        val FIRST = SimpleLambda(1, 0)

        @JvmField
        val SECOND = SimpleLambda(1, 1)

        @JvmField
        val THIRD = SimpleLambda(1, 2)

        @JvmField
        val FOURTH = SimpleLambda(1, 3)
    }

}
