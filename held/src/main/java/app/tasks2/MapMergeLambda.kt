/*
 * Unregisters each key of the snapshot from the current StateRegistry, if there is one, then saves
 * the snapshot's own registry. An empty saved result becomes null, so callers see null rather than
 * an empty map.
 */
package app.tasks2

import functions.Function2
import kotlin.jvm.internal.Lambda
import saving.SaveScope
import saving.StateRegistry

class MapMergeLambda(arity: Int) : Lambda<Any?>(arity), Function2 {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val holder = p0 as SaveScope?
        val snapshot = p1 as MapSnapshot
        val entries = snapshot.registryState.getValue() as StateRegistry?
        if (entries != null) {
            val iterator = snapshot.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                entries.unregister(key)
            }
        }
        val result = snapshot.ownRegistry.save()
        return if (result.isEmpty()) null else result
    }

    companion object {
        @JvmField
        val INSTANCE: MapMergeLambda = MapMergeLambda(2)
    }
}
