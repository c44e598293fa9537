/*
 * Holds the state of a suspended awaitPointerGesture call across resumption. invokeSuspend stores
 * the resumed value and calls awaitPointerGesture again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines3

import app.pointer.PointerEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowStateContinuation(
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var handler: ((Any?) -> Any?)? = null
  var nextHandler: ((Any?) -> Any?)? = null
  var event: PointerEvent? = null
  var previousEvent: PointerEvent? = null
  var ref: kotlin.jvm.internal.a0_2? = null

  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Sets the top bit and keeps the other label bits as they were.
    this.label = this.label or Int.MIN_VALUE
    return awaitPointerGesture(null, null, 0L, null, this)
  }
}
