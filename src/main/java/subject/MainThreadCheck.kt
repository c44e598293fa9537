/*
 * Exposes isMainThread as a function object and returns its result unchanged.
 */
package subject

import util.isMainThread

object MainThreadCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return isMainThread()
    }
}
