/*
 * Groups many unrelated zero-argument actions into one function object. The integer tag given at
 * construction picks the action. The first and second values are the data that action reads.
 * invoke casts those values to the types its branch expects. It then either returns a computed
 * value or returns Unit. Each tag must therefore be built with values of matching types, or a
 * ClassCastException follows. Several branches write their result into a Ref.ObjectRef instead of
 * returning it, so the caller reads the ref after invoking. Every tag outside 0 to 12 falls
 * through to the branch that removes a preference listener.
 */
package app.factory

import android.content.Context
import android.view.View
import cache.LazyValue
import collection.IdentitySet
import collection.NodeVector
import com.hzn.lib.EasyPullLayout
import config.ValueSource
import datastore.StoreSpec
import geometry.Bounds
import geometry.Point
import gestures.PrefsBinding
import graphics.DrawCanvas
import graphics.LayerScope
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import layout.LayoutLocals
import layout.Placer
import listeners.PrefChangeListener
import lists.PendingSubmit
import modifier.ModifierNode
import modifiers.LocalReaderNode
import node.Coordinator
import node.DelegateHolderNode
import node.LayoutHolder
import node.NodeUtils
import node.PlacementRecord
import node.SemanticsSource
import node.TailNode
import prefs.PreferenceStore
import rects.RectFactory
import relocation.RelocationNode
import runtime.ReadObserver
import semantics.SemanticsConfig
import sizes.SizeMath
import util.SharedUtils

/**
 * tag selects the branch in invoke. first is read as argState and second as arg, so what both
 * values mean depends entirely on tag.
 */
class ActionLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds the tag-6 semantics action. The result ref goes into first and the layout node into
     * second, the reverse of the parameter order.
     */
    constructor(layoutNode: androidx.compose.ui.node.a_2, result: Ref.ObjectRef<Any?>) :
            this(6, result, layoutNode)

    override fun invoke(): Any? {
        val unit = Unit
        val arg = second
        val argState = first
        when (tag) {
            0 -> {
                argState as Ref.ObjectRef<Any?>
                // The properties reach the caller only through the ref; this branch itself returns
                // Unit.
                argState.element = (arg as SummaryLoadAction).readProperties()
            }

            1 -> {
                // Returns the explicit bounds when they are present. Otherwise it builds a rect
                // from Point.ZERO and the converted coordinate size. It returns null when the node
                // has no coordinates or they are not attached.
                return (argState as Bounds?)
                    ?: (arg as RelocationNode).coordinates
                        ?.takeIf { coordinates -> coordinates.isAttached() }
                        ?.let { coordinates ->
                            RectFactory.fromOffsetAndSize(
                                Point.ZERO,
                                SizeMath.toSize(
                                    coordinates.size()
                                )
                            )
                        }
            }

            2 -> {
                argState as com.arkivanov.essenty.lifecycle.a_2
                argState.b.remove(arg as com.arkivanov.essenty.lifecycle.b_2)
            }

            3 -> {
                argState as IdentitySet
                arg as ReadObserver
                // Only the first size slots of values are treated as live, so the loop stops at
                // size rather than at the array length.
                val values = argState.values
                val size = argState.size
                for (index in 0 until size) {
                    arg.observe(values[index] as Any)
                }
            }

            4 -> {
                arg as View
                argState as EasyPullLayout
                val q = argState.q
                // First edge (0-3) that has an entry and where the view cannot scroll further; -1 if none
                return when {
                    // The checks run in the order 0, 2, 1, 3, so the horizontal cases win. For
                    // example, a view that can scroll neither toward negative x nor toward
                    // negative y, with entries for both 0 and 1, yields 0.
                    SharedUtils.lookup(q, 0) != null && !arg.canScrollHorizontally(-1) -> 0
                    SharedUtils.lookup(q, 2) != null && !arg.canScrollHorizontally(1) -> 2
                    SharedUtils.lookup(q, 1) != null && !arg.canScrollVertically(-1) -> 1
                    SharedUtils.lookup(q, 3) != null && !arg.canScrollVertically(1) -> 3
                    else -> -1
                }
            }

            5 -> {
                argState as PendingSubmit
                arg as List<*>
                // Hands the new list to the differ together with the callback stored next to it.
                argState.differ.submitList(arg, argState.callback)
            }

            6 -> {
                // Walks the modifier chain from tail toward head. It visits only nodes whose kind
                // set has bit 8, and folds each SemanticsSource into the config held by the ref.
                val chain = (arg as androidx.compose.ui.node.a_2).x
                argState as Ref.ObjectRef<Any?>
                // The head's aggregate child kind set covers the whole chain, so when bit 8 is
                // clear there the walk is skipped entirely.
                if ((chain.head as ModifierNode).aggregateChildKindSet and 8 != 0) {
                    var current: ModifierNode? = chain.tail as TailNode
                    while (current != null) {
                        if (current.kindSet and 8 != 0) {
                            // Goes depth-first through delegates. A single matching delegate is
                            // followed directly. With two or more, all of them go onto a stack
                            // that is created only then, with capacity 16, and are popped one by
                            // one.
                            var candidate: ModifierNode? = current
                            var stack: NodeVector? = null
                            while (candidate != null) {
                                if (candidate is SemanticsSource) {
                                    if (candidate.shouldMergeDescendants()) {
                                        // A merging source replaces the ref's config with a fresh
                                        // one. Anything applied by sources visited earlier, closer
                                        // to the tail, is then no longer reachable through the
                                        // ref.
                                        val config = SemanticsConfig()
                                        argState.element = config
                                        config.mergesDescendants = true
                                    }
                                    if (candidate.shouldClearDescendants()) {
                                        (argState.element as SemanticsConfig).clearsDescendants = true
                                    }
                                    // applyTo casts the ref's element, so the ref must already
                                    // hold a SemanticsConfig when the first source is met, unless
                                    // that source merges descendants.
                                    candidate.applyTo(argState.element as SemanticsConfig)
                                } else if (candidate.kindSet and 8 != 0 && candidate is DelegateHolderNode) {
                                    var child = candidate.delegate
                                    var count = 0
                                    while (child != null) {
                                        if (child.kindSet and 8 != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = child
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // With exactly one match, candidate already points at that
                                    // delegate, so the loop restarts on it without popping.
                                    if (count == 1) continue
                                }
                                // Takes the next pending node from the stack; a null result ends
                                // the inner loop.
                                candidate = NodeUtils.popOrNull(stack)
                            }
                        }
                        // Moves one node toward the head of the chain.
                        current = current.parent
                    }
                }
            }

            7 -> {
                argState as LayoutHolder
                // Prefers the placement scope of the outer coordinator's lookahead. When there is
                // none, it uses the owner's placement scope.
                val scope = argState.outerCoordinator().lookahead
                val parentScope =
                    scope?.placementScope ?: NodeUtils.ownerOf(argState.layoutNode).placementScope
                val record = arg as PlacementRecord
                val layerBlock = record.layerBlock
                // Without a layer block the coordinator is placed plainly. With one, the block is
                // passed so that placement goes through a layer.
                if (layerBlock == null)
                    with(parentScope) { Placer.placeAt(argState.outerCoordinator(), record.position, record.zIndex) }
                else
                    with(parentScope) {
                        Placer.placeAtWithLayer(
                            argState.outerCoordinator(),
                            record.position,
                            record.zIndex,
                            layerBlock
                        )
                    }
            }

            8 -> {
                argState as Coordinator
                arg as DrawCanvas
                val layerScope: LayerScope = Coordinator.LAYER_SCOPE
                argState.drawContent(arg)
            }

            9 -> {
                // The file is resolved against the application context's files directory, not
                // against the context that was passed in.
                val context = argState as Context
                val name = (arg as StoreSpec).name
                val fileName = kotlin.jvm.internal.l_2.n(".preferences_pb", name)
                return File(
                    context.applicationContext.filesDir,
                    kotlin.jvm.internal.l_2.n(fileName, "datastore/")
                )
            }

            10 -> {
                argState as LazyValue
                val source = arg as ValueSource
                // The value is created only on the first call. Later calls, with any source, leave
                // an existing value as it is.
                if (argState.value == null) {
                    argState.value = argState.create(source)
                }
            }

            // trySend does not suspend, and its result is not checked here.
            11 -> {
                (argState as Channel<Any?>).trySend(arg as Comparable<*>)
            }

            12 -> {
                argState as Ref.ObjectRef<Any?>
                // Stores the value that the node currently reads for LayoutLocals.CURRENT into the
                // caller's ref.
                argState.element = NodeUtils.currentValueOf(arg as LocalReaderNode, LayoutLocals.CURRENT)
            }

            else -> {
                ((argState as PrefsBinding).store as PreferenceStore).preferences.unregisterOnSharedPreferenceChangeListener(
                    arg as PrefChangeListener
                )
            }
        }
        // Branches that act only by side effect, or that store into a ref, end here and return
        // Unit.
        return unit
    }

}
