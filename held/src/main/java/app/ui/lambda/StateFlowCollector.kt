/*
 * FlowCollector whose emit behaviour is chosen by mode. The state, collector and handler fields
 * hold different objects in each mode and are cast on every use, so a mismatch fails only when a
 * value arrives. Mode 0 applies list mutations, 1 settles an anchored state, 2 writes a boolean
 * state, 3 forwards once a predicate fails, 4 counts values, and any other mode hands values to
 * FlowConverter.
 */
package app.ui.lambda

import app.coroutines.CoroutineLambda2
import app.sync2.SuspendLambdaTask
import er.CollectionUtils2
import hr.Converter2
import k0.MutableState
import k0.State
import kotlin.jvm.internal.Ref
import su.CoroutineScope2
import su.LaunchHelper
import uu.FlowBuilder
import uu.FlowCollector
import app.state2.DragHandler
import app.state2.DragState
import vu.FlowConverter
import app.json.JsonUtils
import wu.CoroutineUtil
import y.Added
import y.Appended
import y.AppendRemoved
import y.Cleared
import y.Mutation
import y.PrependRemoved
import y.Prepended
import y.Removed

class StateFlowCollector(
    @JvmField val state: Any?,
    @JvmField val collector: Any?,
    @JvmField val handler: Any?,
    @JvmField val mode: Int
) : FlowCollector<Any?> {
    
    /**
     * Mode 3 drops values while predicate returns true. The first false sets matched, and from
     * then on that value and every later one go straight downstream without further checks.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) : this(matched, downstream, predicate, 3)
    
    /**
     * Builds a collector for the fallback branch with mode 5. The Converter2 becomes state, a
     * context made from it becomes collector, and downstream is wrapped in a SuspendLambdaTask as
     * handler.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        context: Converter2
    ) : this(context, CoroutineUtil.createContext(context), SuspendLambdaTask(downstream, null, 3), 5)

    suspend fun animateToTarget(map: Map<*, *>) {
        try {
            val str = JsonUtils.findKeyByValue(state, map)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            val e1 = collector as AnchoredState
            val f1 = handler as DragHandler
            e1.animateTo(str, f1)
        } finally {
            val nb = (collector as AnchoredState)
            val value = nb.offsetHolder.current()
            val linkedHashMap = LinkedHashMap<Any?, Any?>()
            
            // Keys are cast to Number, so a non-numeric key throws here. Entries within 0.5 of the
            // current offset count as settled: at offset 99.7 the key 100 matches with a
            // difference of 0.3, while the key 0 does not.
            for (entry in map.entries) {
                val key = entry.key
                val diff = Math.abs((key as Number).toFloat() - value)
                if (diff < 0.5f) {
                    linkedHashMap[entry.key] = entry.value
                }
            }
            
            val value1 = CollectionUtils2.firstOrNull(linkedHashMap.values)
            // With no matching entry, the value is set to valueState's current value.
            nb.setValue(value1 ?: nb.valueState.value)
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val mutation = value as Mutation
                val list = state as ArrayList<Any?>
                when (mutation) {
                    is Added -> list.add(mutation)
                    is Removed -> list.remove(mutation.item)
                    is Prepended -> list.add(mutation)
                    is PrependRemoved -> list.remove(mutation.item)
                    is Appended -> list.add(mutation)
                    is AppendRemoved -> list.remove(mutation.item)
                    is Cleared -> list.remove(mutation.item)
                }
                // The last element, or null for an empty list, is passed together with handler to
                // a coroutine launched in collector's scope.
                val last = CollectionUtils2.lastOrNull(list) as Mutation?
                val scope = collector as CoroutineScope2
                val handler = handler as BitmaskHolder
                LaunchHelper.launch(scope, null, null, CoroutineLambda2(handler, last, null, 22), 3)
            }
            
            1 -> animateToTarget(value as Map<*, *>)
            
            2 -> {
                // In mode 2, true stores the result of the two-argument function held in the
                // handler state, called with the drag position and the current value. False stores
                // false without calling that function.
                val booleanValue = value as Boolean
                val e1 = collector as DragState
                (state as MutableState<Boolean>).value = if (booleanValue) {
                    ((handler as State<*>).value as (Any?, Any?) -> Boolean).invoke(
                        e1.position(),
                        e1.current.value
                    )
                } else {
                    false
                }
            }
            
            3 -> {
                val e = state as Ref.BooleanRef
                if (e.element) {
                    (collector as FlowCollector<Any?>).emit(value)
                } else {
                    val f = handler as suspend (Any?) -> Boolean
                    val invoked: Boolean = f(value)
                    if (!invoked) {
                        e.element = true
                        (collector as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            
            4 -> {
                val g = state as Ref.IntRef
                g.element++
                if (g.element >= 1) {
                    val downstream = collector as FlowCollector<Any?>
                    FlowBuilder.emitLast(downstream, value, handler)
                } else {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            
            else -> {
                val h = state as Converter2
                val i = handler as SuspendLambdaTask
                FlowConverter.convert(h, value, collector, i)
            }
        }
    }
}
