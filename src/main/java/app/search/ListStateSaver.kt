/*
 * Suspend callback that stores each received list into a shared Ref, so code holding the same Ref
 * reads the latest list after invoke returns; every variant assigns the list the same way.
 */
package app.search

import kotlin.jvm.internal.Ref

class ListStateSaver(val ent: Ref.ObjectRef<List<Any?>>, val variant: Int) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(entites: List<Any?>) {
        if (variant == 0) {
            ent.element = entites
        } else if (variant == 1) {
            ent.element = entites
        } else if (variant == 2) {
            ent.element = entites
        } else if (variant == 3) {
            ent.element = entites
        } else {
            ent.element = entites
        }
    }
}
