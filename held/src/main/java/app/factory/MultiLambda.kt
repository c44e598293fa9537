/*
 * Holds one-argument callbacks in a single function type. They cover focus ancestor search,
 * scroll-to-index, saveable registry entries, graphics-layer setup, undelivered channel elements,
 * scroll and fling steps, drag and drop, and offset and row/column placement. tag picks the
 * branch, and first, second and third hold the values captured for it. invoke casts the argument o
 * and the captured values per branch, so each tag must be built with matching types. The three
 * secondary constructors fix tags 0, 7 and 6 and move their parameters into the captured slots in
 * their own order. Any tag above 10 runs the row/column placement branch.
 */
package app.factory

import align.CrossAlignment
import android.view.DragEvent
import androidx.compose.ui.platform.n1_2
import animation.AnimationRun
import animation.Ordinals
import bounds.DropBounds
import collection.NodeVector
import context.JobContext
import coroutines.CancellableJob
import coroutines.CoroutineHelpers
import dragdrop.DropTargetNode
import events.DragEventHolder
import gestures.DragScroller
import gestures.FlingConfig
import gestures.ScrollHandler
import gestures.ScrollLogic
import graphics.LayerScope
import graphics.Origin
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.internal.UndeliveredElementException
import layout.MeasuredChild
import layout.PlaceableBox
import layout.Placer
import lazylist.ItemCounter
import lazylist.ListState
import measure.MeasuredRow
import modifier.ModifierNode
import node.DelegateHolderNode
import node.MeasurePass
import node.NodeUtils
import node.TailNode
import node.TraversalAction
import offsets.FixedOffsetNode
import offsets.LambdaOffsetNode
import rowcol.RowColumnPolicy
import runtime.EffectScope
import runtime.ValueState
import saveable.RegistryDisposer
import saveable.RegistryEntry
import saveable.SavedStateStore
import scopes.ScopeImpl
import scopes.UndeliveredElements
import scrolling.ScrollToItemTask
import text.Strings
import units.DensityScope
import units.Direction
import units.PackedOffset
import util.SharedUtils

class MultiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val tag: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds tag 0. target becomes first, owner becomes second and the result ref becomes third.
     */
    constructor(target: SummaryLoadAction, owner: FocusOwnerHolder, flags: Int, result: Ref.BooleanRef) :
            this(target, owner, result, 0)

    /**
     * Builds tag 7. event and origin become first and second, and the result ref becomes third.
     */
    constructor(result: Ref.BooleanRef, event: DragEventHolder, origin: DropTargetNode) :
            this(event, origin, result, 7)

    /**
     * Builds tag 6 as previous value, scroller and velocity ref, in that slot order.
     */
    constructor(previous: Ref.FloatRef, scroller: DragScroller, velocity: Ref.FloatRef, config: FlingConfig) :
            this(previous, scroller, velocity, 6)

    override fun invoke(o: Any?): Any? {
        when (tag) {
            0 -> {
                val target = o as SummaryLoadAction
                // A node that is the captured target itself is skipped, and the callback returns
                // false for it.
                if (target != first as SummaryLoadAction) {
                    val self = target.node
                    if (!self.isAttached) {
                        throw IllegalStateException("visitAncestors called on an unattached node")
                    }
                    // The search starts at the node's parent and climbs its chain. When a chain
                    // runs out it continues at the tail of the next layout node's chain.
                    var current: ModifierNode? = self.parent
                    var layoutNode: androidx.compose.ui.node.a_2? = NodeUtils.requireLayoutNode(target)
                    var found: ModifierNode? = null
                    var result = true
                    // Walks up through the ancestors until another focus target is reached
                    search@ while (true) {
                        found = null
                        result = true
                        if (layoutNode == null) {
                            break
                        }
                        // Bit 0x400 in the head's aggregate set signals a match somewhere in this
                        // chain; otherwise the chain is skipped without visiting its nodes.
                        if ((layoutNode.x.head as ModifierNode).aggregateChildKindSet and 0x400 != 0) {
                            while (current != null) {
                                if (current.kindSet and 0x400 != 0) {
                                    found = current
                                    var stack: NodeVector? = null
                                    // Same delegate walk as elsewhere: a single matching delegate
                                    // is followed in place, and several are pushed onto a stack
                                    // created only when needed.
                                    while (found != null) {
                                        if (found is SummaryLoadAction) {
                                            // An ancestor SummaryLoadAction ends the whole search,
                                            // and found keeps pointing at it.
                                            break@search
                                        }
                                        if (found.kindSet and 0x400 != 0 && found is DelegateHolderNode) {
                                            var delegate: ModifierNode? = found.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if (delegate.kindSet and 0x400 != 0) {
                                                    if (++count == 1) {
                                                        found = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (found != null) {
                                                            stack.add(found)
                                                            found = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        found = NodeUtils.popOrNull(stack)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        layoutNode = layoutNode.p()
                        if (layoutNode != null) {
                            val chain = layoutNode.x
                            if (chain != null) {
                                current = chain.tail as TailNode
                                continue
                            }
                        }
                        // With no further chain, current is cleared, so the next pass only checks
                        // whether a layout node remains.
                        current = null
                    }
                    // found is reset at the top of every pass and survives only through the
                    // labeled break, so null means no matching ancestor was found.
                    if (found == null) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    val manager = (second as FocusOwnerHolder).transactions as TransactionManager
                    val ref = third as Ref.BooleanRef
                    try {
                        // Any ongoing transaction is cancelled before a new one starts. The
                        // finally block commits even when the body throws or returns early.
                        if (manager.ongoing) {
                            TransactionManager.cancelTransaction(manager)
                        }
                        manager.ongoing = true
                        // Ordinal 0 returns the call's result. Ordinals 1 and 3 set the ref and
                        // return true. Ordinal 2 returns true without touching the ref. Any other
                        // ordinal throws.
                        val ordinal = Ordinals.ordinalOf(com.bumptech.glide.d_2.A(target))
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    ref.element = true
                                }
                            } else {
                                ref.element = true
                            }
                        } else {
                            result = com.bumptech.glide.d_2.B(target)
                        }
                        return result
                    } finally {
                        TransactionManager.commitTransaction(manager)
                    }
                }
                return false
            }
            1 -> {
                // Valid indices run from 0 up to, but not including, itemCount. With 5 items,
                // index 5 or -1 throws IllegalArgumentException.
                val index = (o as Number).toInt()
                val counter = (first as () -> Any?).invoke() as ItemCounter
                if (index < 0 || index >= counter.itemCount()) {
                    val message = Strings.builderWith(index, "Can't scroll to index ", ", it is out of bounds [0, ")
                        .append(counter.itemCount()).append(')').toString()
                    throw IllegalArgumentException(message.toString())
                }
                // The scroll is launched as a task in the given scope. The callback returns true
                // at once, without waiting for the task.
                CoroutineHelpers.launch(
                    second as ScopeImpl,
                    null,
                    null,
                    ScrollToItemTask(third as ListState, index, null),
                    3
                )
                return true
            }
            2 -> {
                val effectScope = o as EffectScope?
                val entry = third as RegistryEntry
                val store = first as SavedStateStore
                val registries = store.registries
                val key = second
                // A key may hold only one registry entry at a time, so a second registration under
                // the same key throws.
                if (registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ".toString())
                }
                // Any saved state stored for the key is removed before the entry is registered.
                store.savedStates.remove(key)
                registries.put(key, entry)
                // The returned disposer receives the entry, the store and the key.
                return RegistryDisposer(entry, store, key)
            }
            3 -> {
                val graphicsLayerScope = o as LayerScope
                val scaleState = second as ValueState?
                val alphaState = first as ValueState?
                graphicsLayerScope.setAlpha(if (alphaState != null) (alphaState.value as Number).toFloat() else 1f)
                graphicsLayerScope.setScaleX(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)
                graphicsLayerScope.setScaleY(if (scaleState != null) (scaleState.value as Number).toFloat() else 1f)
                val originState = third as ValueState?
                val origin: Long
                if (originState != null) {
                    origin = (originState.value as Origin).packedValue
                } else {
                    origin = Origin.CENTER
                }
                graphicsLayerScope.setTransformOrigin(origin)
                return Unit
            }
            4 -> {
                val cause = o as Throwable?
                val onUndelivered = first as (Any?) -> Any?
                val context = third as JobContext?
                val exception: UndeliveredElementException? =
                    UndeliveredElements.callCatching(onUndelivered, second, null)
                if (exception != null) {
                    CoroutineHelpers.handleException(context, exception)
                }
                return Unit
            }
            5 -> {
                val offset = (o as Number).toFloat()
                // The delta is negated unless the logic is inverted. consumed is multiplied by the
                // same sign, so it compares with offset in the caller's direction. For example,
                // offset 10 and not inverted gives scrollBy(-10). If that consumes -4, consumed is
                // 4, and since 4 is less than 10 the job is cancelled.
                val sign = if ((first as ScrollLogic).inverted) 1.0f else -1.0f
                val scaled = sign * offset
                val consumed = (second as ScrollHandler).scrollBy(scaled) * sign
                if (Math.abs(consumed) < Math.abs(offset)) {
                    (third as CancellableJob).cancel(
                        CoroutineHelpers.cancellationException(
                            "Scroll animation cancelled because scroll was not consumed " +
                                    "($consumed < $offset)",
                            null
                        )
                    )
                }
                return Unit
            }
            6 -> {
                val newAnimationState = o as AnimationRun
                val currentValue = (newAnimationState.valueState.value as Number).toFloat()
                val previous = first as Ref.FloatRef
                // The delta since the previous frame; for example, previous 20 and current 35 give
                // 15.
                val dragOffset = currentValue - previous.element
                val consumed = (second as DragScroller).scrollBy(dragOffset)
                // Storing the current value means the next frame measures only its own delta.
                previous.element = (newAnimationState.valueState.value as Number).toFloat()
                (third as Ref.FloatRef).element =
                    ((newAnimationState.animation.velocityConverter as (Any?) -> Any?)
                        .invoke(newAnimationState.velocityVector) as Number).toFloat()
                // Stops the animation once the drag no longer consumes the movement
                if (Math.abs(dragOffset - consumed) > 0.5f) {
                    // For example, offering 15 and consuming 10 differ by 5, which is over the 0.5
                    // tolerance, so running is set to false and onCancel runs.
                    newAnimationState.runningState.value = false
                    (newAnimationState.onCancel as () -> Any?).invoke()
                }
                return Unit
            }
            7 -> {
                val node = o as DropTargetNode
                val result = third as Ref.BooleanRef
                // The ref accumulates across nodes: once any node accepts the drag, it stays true
                // for the rest of the traversal.
                val isStartDragAndDrop = result.element
                val needsStartDragAndDrop = node.acceptDrag(first as DragEventHolder)
                val origin = second as DropTargetNode
                if (needsStartDragAndDrop) {
                    (NodeUtils.requireOwner(origin).dragAndDropManager as n1_2).b.add(node)
                }
                result.element = isStartDragAndDrop or needsStartDragAndDrop
                // Returns true for every node, whether or not that node accepted the drag.
                return true
            }
            8 -> {
                val node = o as DropTargetNode?
                if (node is DropTargetNode &&
                    (NodeUtils.requireOwner(second as DropTargetNode).dragAndDropManager as n1_2).b.contains(node)
                ) {
                    val event = (third as DragEventHolder).platformEvent as DragEvent
                    if (DropBounds.contains(node, SharedUtils.offsetOf(event.x, event.y))) {
                        (first as Ref.ObjectRef<Any?>).element = node
                        return TraversalAction.CancelTraversal
                    }
                }
                return TraversalAction.ContinueTraversal
            }
            9 -> {
                val placeable = third as PlaceableBox
                val placementScope = o as Placer
                val offsetNode = first as LambdaOffsetNode
                // The packed long keeps x in the upper 32 bits and y in the lower 32. For example,
                // (3 shl 32) or 7 unpacks to x 3 and y 7.
                val position = (offsetNode.offset.invoke(second as MeasurePass) as PackedOffset).packed
                // rtlAware picks the relative placement call; otherwise the plain call with a
                // layer is used.
                if (offsetNode.rtlAware) {
                    Placer.placeRelativeWithLayer(
                        placementScope,
                        placeable,
                        (position shr 32).toInt(),
                        (position and 0xffffffffL).toInt()
                    )
                } else {
                    Placer.placeWithLayer(
                        placementScope,
                        placeable,
                        (position shr 32).toInt(),
                        (position and 0xffffffffL).toInt(),
                        null,
                        12
                    )
                }
                return Unit
            }
            10 -> {
                val placeable = second as PlaceableBox
                val placementScope = o as Placer
                val density: DensityScope = third as MeasurePass
                val offsetNode = first as FixedOffsetNode
                // Both offsets are rounded to pixels through the measure pass's density before
                // placement.
                if (offsetNode.rtlAware) {
                    Placer.placeRelative(
                        placementScope,
                        placeable,
                        density.roundToPx(offsetNode.x),
                        density.roundToPx(offsetNode.y)
                    )
                } else {
                    Placer.place(
                        placementScope,
                        placeable,
                        density.roundToPx(offsetNode.x),
                        density.roundToPx(offsetNode.y)
                    )
                }
                return Unit
            }
            else -> {
                val placementScope = o as Placer
                val policy = first as RowColumnPolicy
                val measured = second as MeasuredRow
                val layoutDirection = (third as MeasurePass).layoutDirection
                val orientation = policy.orientation
                // Only the first endIndex placeables are placed, each at its own entry in
                // mainAxisPositions.
                val count = measured.endIndex
                for (i in 0 until count) {
                    val placeable = (policy.placeables as Array<PlaceableBox?>)[i]!!
                    val positions = measured.mainAxisPositions as IntArray
                    ((policy.measurables as List<*>)[i] as MeasuredChild).readParentData()
                    val crossAxisSize = measured.crossAxisSize
                    // Orientation 1 lays out along x, so the cross axis uses the height
                    val crossPosition = (policy.crossAlignment as CrossAlignment).align(
                        crossAxisSize - (if (orientation == 1) placeable.height else placeable.width),
                        if (orientation == 1) Direction.Ltr else layoutDirection
                    )
                    // Orientation 1 puts positions[i] on x and the aligned cross value on y; other
                    // orientations swap them. For example, cross size 50 and placeable height 20
                    // give the alignment 30 of free space.
                    if (orientation == 1) {
                        Placer.place(
                            placementScope,
                            placeable,
                            positions[i],
                            crossPosition
                        )
                    } else {
                        Placer.place(
                            placementScope,
                            placeable,
                            crossPosition,
                            positions[i]
                        )
                    }
                }
                return Unit
            }
        }
    }

}
