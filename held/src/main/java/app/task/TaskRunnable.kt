/*
 * Runs one deferred action per instance, chosen by an integer opcode, after casting the untyped
 * target and argument to the types that branch expects. Every value from 0 to 28 has its own
 * branch, and any other opcode falls through to the relay branch at the end. A target or argument
 * of the wrong type fails with a ClassCastException when the runnable runs, not when it is built.
 * The object stores no state of its own, so all effects land on the target, the argument or the
 * thread that calls run.
 */
package app.task

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.LongSparseArray
import androidx.activity.e0_2
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.storage.z_2
import playback.ImageReader
import util.ConfigProvider
import util.MediaTimeline
import io.appmetrica.analytics.impl.Ag
import io.appmetrica.analytics.impl.M9
import io.appmetrica.analytics.impl.O0
import io.appmetrica.analytics.impl.Pa
import io.appmetrica.analytics.impl.Ub
import io.appmetrica.analytics.impl.Y
import io.appmetrica.analytics.impl.qd_2
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.objectbox.query.BreakForEach
import io.objectbox.query.Query
import io.objectbox.relation.ToOne
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import common.Checks
import common.ResultSource
import callbacks.ResultCallback
import app.runnables.StateUpdate
import app.runnables.ConfigProviderEvent
import app.runnables.PlaybackState
import app.runnables.TimelineHolder
import app.runnables.ByteArrayPool
import app.runnables.Counters
import app.runnables.CompositeTimeline
import analytics.CollectorAction
import media.PeriodId
import events.ListenerAction
import executor.SequentialExecutor
import results.ResultConsumer
import results.LazyResultList
import commands.CommandRunner
import instructions.Command
import adapters.LoggerAdapter
import app.dispatch2.LottieDelegate
import sink.CacheRepository
import sink.RelayTask

/**
 * Runs one of several deferred actions, chosen by [opcode], on [target] with [argument].
 */
class TaskRunnable(val opcode: Int, val target: Any?, val argument: Any?) :
    Runnable {
    /**
     * Each branch uses only its own two casts, so construction must pair each opcode with exactly
     * the types its branch casts to.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                (target as BitmaskHolder).onFontRetrieved(argument as Typeface)
            }

            16 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }

            25 -> {
                // The source's result is read only now, at run time, and passed straight into the
                // callback.
                val source = (target as ResultSource)
                (argument as ResultCallback)
                    .onResult(source.result())
            }

            27 -> {
                val pool = target as ByteArrayPool
                val update = (argument as StateUpdate)
                // Each update subtracts its operation count from the pool's pending total, and the
                // rest of this branch runs only when the total reaches zero. For example, a
                // pending total of 3 and an update of 2 leave 1, so nothing is applied yet.
                pool.pendingUpdates = pool.pendingUpdates - update.operationCount
                val pendingQueueSize = pool.pendingUpdates
                // The discontinuity reason and change reason are stored on the pool rather than
                // used right away, so an update that arrives before the total reaches zero still
                // affects the state applied later.
                if (update.hasDiscontinuity) {
                    pool.pendingDiscontinuityReason = update.discontinuityReason
                    pool.hasPendingDiscontinuity = true
                }
                if (update.hasChangeReason) {
                    pool.pendingChangeReason = update.changeReason
                }
                if (pendingQueueSize == 0) {
                    val newTimeline = (update.state as PlaybackState).timeline
                    // When the timeline goes from non-empty to empty, the masked index and
                    // position are reset to -1 and 0.
                    if (!pool.currentState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        pool.maskedIndex = -1
                        pool.maskedPosition = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines =
                            (newTimeline as CompositeTimeline).children
                                .asList()
                        // The new timeline must have exactly one child per holder, or checkState
                        // throws. Holder i then gets child i.
                        Checks.checkState(timelines.size == pool.holders.size)
                        for (i in timelines.indices) {
                            (pool.holders[i] as TimelineHolder).attachedTimeline = timelines[i] as MediaTimeline
                        }
                    }
                    var positionDiscontinuity = false
                    val contentPositionDiscontinuity: Long
                    // A discontinuity is reported only if one was latched and the period id or
                    // start position actually changed from the current state.
                    if (pool.hasPendingDiscontinuity) {
                        positionDiscontinuity =
                            ((update.state as PlaybackState).periodId != pool.currentState.periodId
                                    || (update.state as PlaybackState).startPosition != pool.currentState.position)
                        if (positionDiscontinuity) {
                            // An empty timeline or a secondary period uses the start position as
                            // it is. Otherwise fillPeriod loads the period into the shared scratch
                            // object and its offset is added, so an offset of 5000 and a start of
                            // 2000 give 7000.
                            contentPositionDiscontinuity =
                                if (newTimeline.isEmpty() || (update.state as PlaybackState).periodId.isSecondary()) {
                                    (update.state as PlaybackState).startPosition
                                } else {
                                    (update.state as PlaybackState).periodId.uid
                                        .let { newTimeline.fillPeriod(it, pool.scratchPeriod) }
                                        .let { pool.scratchPeriod.offset + (update.state as PlaybackState).startPosition }
                                }
                        } else {
                            // This is one above Long.MIN_VALUE, the same value used on both paths
                            // where no position discontinuity is reported.
                            contentPositionDiscontinuity = -9223372036854775807L
                        }
                    } else {
                        contentPositionDiscontinuity = -9223372036854775807L
                    }
                    // Only the flag is cleared here. The stored discontinuity and change reasons
                    // keep their last values until a later update overwrites them.
                    pool.hasPendingDiscontinuity = false

                    pool.applyState((update.state as PlaybackState),
                        1,
                        pool.pendingChangeReason,
                        positionDiscontinuity,
                        pool.pendingDiscontinuityReason,
                        contentPositionDiscontinuity,
                        -1
                    )
                }
            }
            19 -> {
                M9.a(target as M9, argument as sg)
            }

            18 -> {
                M9.a(target as sg, argument as Ag)
            }

            20 -> {
                O0.a(target as O0, argument as PluginErrorDetails)
            }

            23 -> {
                qd_2.a(target as qd_2, argument as MutableList<*>)
            }

            21 -> {
                Pa.a(target as sg, argument as Pa)
            }

            22 -> {
                Ub.a(target as Ub, argument as Y)
            }

            5 -> {
                ComponentRuntime.b(target as com.google.firebase.components.k_2, argument as Provider<*>?)
            }

            6 -> {
                ComponentRuntime.d(target as com.google.firebase.components.j_2, argument as Provider<*>?)
            }

            7 -> {
                // Only the entry's key is used, as the handler, and the entry's value is ignored.
                // The unchecked cast lets the handler take any event type.
                val entry: Map.Entry<*, *> = (target as MutableMap.MutableEntry<*, *>)
                val event: Event<*> = (argument as Event<*>)
                (entry.key as EventHandler<Any>).handle(event as Event<Any>)
            }

            24 -> {
                val one: ToOne<Any> = (target as ToOne<Any>)
                one.m(one.h.i(argument), argument)
                one.g.i(one.c)
            }

            17 -> {
                // Matching ids are read through a box reader, and the entities are then loaded by
                // index through a lazy list and passed to the consumer one at a time.
                val query: Query<Any> = (target as Query<Any>)
                val consumer = argument as ResultConsumer<Any>
                val box = query.c
                query.m()
                val readBox = query.c
                val cursor = readBox.acquireReader()
                // The reader is released in the finally block, so it is returned even if the
                // native id lookup throws.
                val ids: LongArray = try {
                    query.nativeFindIds(query.h, cursor.d, 0L, 0L)
                } finally {
                    readBox.releaseReader(cursor)
                }
                val entities = LazyResultList(box, ids)
                val count = entities.count
                var index = 0
                // The count is read once before the loop. A null entity is treated as an internal
                // error and ends the whole pass with an exception.
                while (index < count) {
                    val entity = entities.get(index)
                        ?: throw IllegalStateException("Internal error: data object was null")
                    // Each relation in the query's list is resolved on the entity before the
                    // consumer sees it. When the list is null, this step is skipped.
                    val relations = query.f
                    if (relations != null) {
                        for (relation in relations) {
                            query.M(entity, relation)
                        }
                    }
                    try {
                        consumer.accept(entity)
                    } catch (each: BreakForEach) {
                        break
                    }
                    index++
                }
            }

            3 -> {
                DefaultFirebaseAppCheck.a(target as DefaultFirebaseAppCheck, argument as AppCheckToken?)
            }

            4 -> {
                DefaultFirebaseAppCheck.g(target as DefaultFirebaseAppCheck, argument as TaskCompletionSource<*>?)
            }

            11 -> {
                ImageDownload.b(target as ImageDownload, argument as TaskCompletionSource<*>?)
            }

            9 -> {
                val callable: Callable<*> = target as Callable<*>
                val cDeferred: com.google.firebase.concurrent.i_2 =
                    (argument as LoggerAdapter).future as com.google.firebase.concurrent.i_2
                // The callable's return value completes the deferred through i, and any Exception
                // goes to j instead. Errors that are not Exceptions are not caught and leave the
                // deferred untouched.
                try {
                    cDeferred.i(callable.call())
                } catch (e: Exception) {
                    cDeferred.j(e)
                }
            }

            8 -> {
                val manager: com.google.firebase.concurrent.a_2 = (target as com.google.firebase.concurrent.a_2)
                val command = argument as Runnable?
                val priority: Int = manager.e
                // The priority and the optional StrictMode policy are set on the calling thread
                // and stay in effect after the command returns. The command itself must not be
                // null, or the !! throws.
                Process.setThreadPriority(priority)
                val policy = manager.f
                if (null != policy) {
                    StrictMode.setThreadPolicy(policy)
                }
                command!!.run()
            }

            10 -> {
                val executor: com.google.firebase.concurrent.k_2 =
                    (target as com.google.firebase.concurrent.k_2)
                val commandToRun: Runnable = (argument as Runnable)
                val semaphore: Semaphore = executor.d
                // The permit is released, and m is then called, in the finally block, so both
                // happen even when the command throws.
                try {
                    commandToRun.run()
                } finally {
                    semaphore.release()
                    executor.m()
                }
            }

            2 -> {
                androidx.compose.ui.platform.e0_2.a(
                    (target as AndroidComposeViewAccessibilityDelegateCompat),
                    (argument as LongSparseArray<*>?)
                )
            }

            12 -> {
                (target as z_2).c(argument)
            }

            26 -> {
                val t = this.target as CommandRunner
                val array = this.argument as Array<Command>
                // The command array is spread into the varargs call, keeping its order.
                t.execute(*array)
            }

            1 -> {
                val activity: androidx.activity.q_2 = (target as androidx.activity.q_2)
                val dispatcher = argument as e0_2
                activity.addObserverForBackInvoker(dispatcher)
            }

            13 -> {
                val pump = target as ImageReader
                val appSPHandles = argument as ConfigProvider
                // The config provider is wrapped in an event and sent through the owner's listener
                // set with id 25.
                pump.listener.owner.listeners.sendEvent(
                    25,
                    ConfigProviderEvent(appSPHandles)
                )
            }

            14 -> {
                val pump = target as ImageReader
                val appSPHandles = argument as Counters
                // Entering and leaving the lock on the counters makes writes that other threads
                // made to them under the same lock visible here before they are reported.
                synchronized(appSPHandles) {}
                val collector = pump.listener.owner.collector
                // The event time is computed for the period that is currently being read.
                val eventTime = collector.eventTimeFor(collector.periodTracker.readingPeriod as PeriodId?)
                collector.report(eventTime, 1020, ListenerAction(eventTime, appSPHandles, 13))
            }

            28 -> {
                val pump = target as ImageReader
                val appSPHandles = argument as Counters
                synchronized(appSPHandles) {}
                val collector = pump.listener.owner.collector
                collector.report(
                    collector.eventTimeFor(collector.periodTracker.readingPeriod as PeriodId?),
                    1013,
                    CollectorAction(9)
                )
            }

            15 -> {
                val lock: SequentialExecutor = this.target as SequentialExecutor
                val action = this.argument as Runnable
                // scheduleNext runs in the finally block, so the executor moves to the next task
                // even when this action throws.
                try {
                    action.run()
                } finally {
                    lock.scheduleNext()
                }
            }

            else -> {
                val dataStore = target as LottieDelegate
                val kvPairRef = argument as sink.ByteArrayPool
                val relay = (dataStore.delegate as CacheRepository).listenerRelay
                val handler = relay.handler
                // When the relay has no handler, the task is dropped. Otherwise a relay task with
                // mode 2 is posted to that handler's thread.
                if (handler != null) {
                    handler.post(RelayTask(relay, kvPairRef, 2))
                }
            }
        }
    }
}
