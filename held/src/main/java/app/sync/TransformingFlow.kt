/*
 * A Flow whose collection behavior is chosen by the integer order, with receiver and transform
 * cast to whatever type that branch expects, so a mismatched pair fails with a ClassCastException
 * only when collected. Most branches wrap the downstream collector in another collector and
 * collect receiver through it. The others run a start action before a nested flow, route upstream
 * failures to a handler, or combine several flows. The file-level suppression lets the class call
 * kotlinx.coroutines internals such as SafeCollector, catchImpl and combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.book.mvp.BookStateCollector
import app.sync3.CharacterSaveWork
import app.ui.lambda.StateFlowCollector
import com.qualeren.data.storage.entity.CharacterEntity
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

class TransformingFlow(
    private val order: Int,
    private val receiver: Any?,
    private val transform: Any?,
) : Flow<Any?> {

    /**
     * Always builds the order 3 form: original is collected, and map runs as an extension on the
     * downstream collector with the exception that original threw.
     */
    constructor(
        original: Flow<Any?>,
        map: suspend FlowCollector<Any?>.(Throwable) -> Unit,
    ) : this(3, original, map)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (order) {
            0 -> {
                (receiver as Flow<CharacterEntity?>).collect(
                    CharacterListCollector(collector, transform as CharacterGateway, 0)
                )
            }
            1 -> {
                (receiver as Flow<List<CharacterEntity?>>).collect(
                    CharacterListCollector(collector, transform as CharacterGateway, 1)
                )
            }
            2 -> {
                // Runs the start action on a safe collector before collecting upstream
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (receiver as suspend FlowCollector<Any?>.() -> Unit)
                        .invoke(safeCollector)
                } finally {
                    // Done in finally so the intercepted continuation is released even when the
                    // start action throws, before the exception leaves collect.
                    safeCollector.releaseIntercepted()
                }
                (transform as TransformingFlow).collect(collector)
            }
            3 -> {
                // catchImpl forwards each upstream value to collector and returns the exception
                // upstream failed with, or null when it completed normally.
                val e = (receiver as Flow<Any?>).catchImpl(collector)
                if (e != null) {
                    (transform as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                        .invoke(collector, e)
                }
            }
            4 -> {
                // A new holder is created on each collect call, so separate collections never
                // share its value.
                val valueRef = ObjectRef<Any?>()
                (receiver as Flow<Any?>).collect(
                    StateFlowCollector(
                        valueRef,
                        collector,
                        transform as com.google.firebase.sessions.settings.d_2
                    )
                )
            }
            5 -> {
                (receiver as Flow<Any?>).collect(
                    BookStateCollector(5, collector, transform as suspend (Any?) -> Any?)
                )
            }

            6 -> {
                collector.combineInternal(
                    receiver as Array<Flow<Any?>>,
                    uu.g0_2.e,
                    uu.x_2(null, transform as CharacterSaveWork, 2)
                )
            }
            7 -> {
                (receiver as Flow<Any?>).collect(BookStateCollector(6, collector, this))
            }
            else -> {
                (receiver as TransformingFlow).collect(BookStateCollector(7, collector, this))
            }
        }
    }
}
