/*
 * Acts on a list by id: 0 reads the element at index arg and returns null, throwing if out of
 * range; any other id calls every element with arg in list order.
 */
package app.scenes

import kotlin.jvm.internal.Lambda

internal class ListInvokeLambda(private val id: Int, private val listener: List<*>) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
when (id) {
            0 -> {
                listener[(arg as Number).toInt()]
                return null
            }
            else -> {
                for (element in listener) (element as (Any?) -> Any?).invoke(arg)
                return Unit
            }
        }
    }
}
