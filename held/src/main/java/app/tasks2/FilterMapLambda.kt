/*
 * With kind 0, reports whether a value can be saved, treating every value as savable when there is
 * no registry. Otherwise, wraps a map with the registry in a MapSnapshot.
 */
package app.tasks2

import functions.Function1
import kotlin.jvm.internal.Lambda
import saving.SaveRegistry

class FilterMapLambda(
    val receiver: SaveRegistry?,
    val kind: Int
) : Lambda<Any?>(1), Function1 {

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val currentReceiver = receiver
                if (currentReceiver != null) currentReceiver.canBeSaved(p0) else true
            }
            else -> {
                val source = p0 as Map<*, *>?
                MapSnapshot(receiver, source)
            }
        }
    }
}
