/*
 * Nested-scroll connection that passes leftover scroll along the owner's axis to its target and
 * runs the owner's fling with the leftover velocity. onPreScroll sets flingState for source 2, and
 * onPostFling clears it. While the connection is disabled or the target is busy, post-scroll
 * consumes nothing.
 */
package app.coroutines3

import app.geometry.Vector2
import app.motion.PackedVelocity
import app.nestedscroll.ScrollConnection

class ScrollableNestedConnection(
  val owner: ScrollLogic,
  var enabled: Boolean,
) : ScrollConnection {

  override fun onPostScroll(source: Int, consumed: Long, available: Long): Long {
    if (enabled) {
      val logic = owner
      if (logic.target.isBusy()) {
        return Vector2.ZERO
      }
      val target = logic.target
      val delta = if (logic.axis == ScrollAxis.Horizontal) {
        Vector2.x(available)
      } else {
        Vector2.y(available)
      }
      // When reversed, a delta of 10 reaches the target as -10, and the amount it consumes is
      // negated back before conversion.
      val consumedDelta = target.consumeDelta(if (logic.reversed) delta * -1 else delta)
      return logic.toOffset(if (logic.reversed) consumedDelta * -1 else consumedDelta)
    }
    return Vector2.ZERO
  }

  override suspend fun onPostFling(consumed: Long, available: Long): PackedVelocity {
    val remaining = if (!enabled) {
      PackedVelocity.ZERO
    } else {
      PackedVelocity.combine(available, owner.performFling(available).packed)
    }
    val velocity = PackedVelocity(remaining)
    owner.flingState.value = false
    return velocity
  }

  override fun onPreScroll(source: Int, available: Long): Long {
    if (source == 2) {
      owner.flingState.value = true
    }
    return Vector2.ZERO
  }
}
