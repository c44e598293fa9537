/*
 * Bundles pointer, mutation, drag and preference-listener suspend blocks behind one suspend
 * function type. Each constructor fixes an index and fills scope, capturedP and capturedQ. invoke
 * casts those slots back according to the index, so what a slot holds depends on which constructor
 * built the instance. Index 4 wraps its block in an index-3 instance, and every index outside 0–7
 * takes the preference-listener branch.
 */
package app.coroutines3

import app.factory.ActionLambda
import app.analytics.CharacterGateway
import app.drag.DragState
import app.factory.IndexedLambda
import app.factory.MultiLambda
import app.geometry.Vector2
import app.holders.StatePair
import app.mutation.GuardedMutationLambda
import app.mutation.MutationGuard
import app.mutation.MutationPriority
import app.mutation.PositionedHandler
import app.pointer.PointerChange
import app.pointer.PointerScope
import app.prefs2.PreferenceFactory
import app.runtime.MutableValue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

/**
 * Several suspending blocks sharing one class; [_idx] selects the block that runs.
 */
class MultiSuspendLambda private constructor(
  val _idx: Int,
  var scope: Any?,
  var capturedP: Any?,
  val capturedQ: Any?,
) : suspend (Any?) -> Unit {

  /**
   * Leaves scope null. Used for indices that read only capturedP and capturedQ, such as 0, 1 and
   * 3.
   */
  constructor(capturedP: Any?, capturedQ: Any?, index: Int) : this(index, null, capturedP, capturedQ)

  constructor(scope: Any?, capturedP: Any?, capturedQ: Any?, index: Int) : this(index, scope, capturedP, capturedQ)

  /**
   * Index 2 puts the StatePair in scope, the priority in capturedP and the block in capturedQ.
   */
  constructor(
    state: StatePair,
    priority: MutationPriority,
    block: suspend ReceiverScope.() -> Unit,
  ) : this(2, state, priority, block)

  /**
   * Index 5 stores the block in capturedP and the node in capturedQ, the reverse of the argument
   * order.
   */
  constructor(node: GestureNode, block: ScopedBlock) : this(5, null, block, node)

  constructor(
    delegating: DelegatingScope,
    block: suspend DelegatingScope.() -> Unit,
  ) : this(6, null, delegating, block)

  constructor(factory: PreferenceFactory) : this(8, null, null, factory)

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(receiver: Any?) {
    when (_idx) {
      0 -> {
        val outerScope = receiver as CoroutineScope
        try {
          (capturedP as PointerScope).awaitPointerEvents(
            PointerLoopLambda(outerScope, capturedQ as GestureNode, null),
          )
        } catch (e: CancellationException) {
          // Cancellation is swallowed while the outer scope is still active
          if (!outerScope.isActive) throw e
        }
      }
      1 -> {
        val host = capturedP as AppTaskHost
        val runner = host.runner
        val receiverScope = receiver as ReceiverScope
        // current is assigned before the runner receives the MultiLambda (index 5) and the
        // ActionLambda (index 23).
        runner.current = AppTaskHost.currentOf(host)
        val lam = MultiLambda(host, receiverScope, capturedQ as su.j1_2, 5)
        val action = ActionLambda(host, 23)
        runner.onPropertiesChanged(lam, action)
      }
      2 -> {
        val state = scope as StatePair
        val guard = state.guard as MutationGuard
        val token = state.token as MutationToken
        val priority = capturedP as MutationPriority
        val block = capturedQ as suspend ReceiverScope.() -> Unit
        // coroutineScope returns only after the guarded lambda and any children it launches have
        // finished.
        coroutineScope(GuardedMutationLambda(priority, guard, block, token, null))
      }
      3 -> {
        val busyState = (capturedP as DragState).busyState as MutableValue<Boolean>
        val receiverScope = receiver as ReceiverScope
        // Set before the block runs and cleared in finally, so it returns to false even when the
        // block throws or is cancelled.
        busyState.value = true
        try {
          val block = capturedQ as suspend ReceiverScope.() -> Unit
          block.invoke(receiverScope)
        } finally {
          busyState.value = false
        }
      }
      4 -> {
        val dragState = scope as DragState
        val guard = dragState.guard as MutationGuard
        val token = dragState.token as DragToken
        val priority = capturedP as MutationPriority
        // Wraps the block in an index-3 instance, so busyState is true for as long as that wrapper
        // runs.
        val block = MultiSuspendLambda(dragState, capturedQ, 3)
        coroutineScope(GuardedMutationLambda(priority, guard, block, token, null))
      }
      5 -> {
        val actionScope = receiver as ActionScope
        val node = capturedQ as GestureNode
        node.actionScope = actionScope
        val block = capturedP as ScopedBlock
        block.invoke(node.adapter)
      }
      6 -> {
        val receiverScope = receiver as ReceiverScope
        val delegating = capturedP as DelegatingScope
        // The delegate is pointed at the current receiver before the block runs and is not reset
        // afterwards.
        delegating.delegate = receiverScope
        val block = capturedQ as suspend DelegatingScope.() -> Unit
        block.invoke(delegating)
      }
      7 -> {
        val handler = scope as PositionedHandler
        val handlerScope = capturedP as HandlerScope
        // Ignores the receiver. The change's position is wrapped in a Vector2 and passed along
        // with the stored handler scope.
        val position = (capturedQ as PointerChange).position
        handler.invoke(handlerScope, Vector2(position))
      }
      else -> {
        val s = receiver as ProducerScope<*>

        val prefs = capturedQ as PreferenceFactory

        val p = CharacterGateway(s)

        prefs.preferences.registerOnSharedPreferenceChangeListener(p)

        val a = IndexedLambda(13, this, p)

        // Suspends until the channel is closed or the producer is cancelled, then runs the
        // IndexedLambda built with this instance and the listener.
        s.awaitClose(a)
      }
    }
  }
}
