/*
 * Holds a zero-argument function, and construction throws ClassCastException unless it is a
 * Lambda.
 */
package app.functional

import kotlin.jvm.internal.Lambda

class FunctionWrapper(function: Function0<*>) {
    val function: Lambda<*> = function as Lambda<*>
}
