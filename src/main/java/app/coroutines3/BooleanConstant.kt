/*
 * Zero-argument lambda that always returns the boolean it was given.
 */
package app.coroutines3

import kotlin.jvm.internal.Lambda

class BooleanConstant(
  val value: Boolean,
) : Lambda<Any>(0), () -> Any {
  override fun invoke(): Any = value
}
