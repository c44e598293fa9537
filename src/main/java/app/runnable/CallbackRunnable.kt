/*
 * Runs one deferred action chosen by `type`, casting `target` and `argument` to what that branch
 * expects. All the work happens in run(); the constructor only stores the three values.
 */
package app.runnable

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.billing.BillingManager
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType
import connection.BillingConnectionListener
import delivery.DeliveryPriority
import drm.SessionReference
import formats.TrackFormat
import hls.PlaylistBundle
import java.util.concurrent.CountDownLatch
import reports.ReportSendQueue
import runtime.DeliveryContext
import runtime.DeliveryRuntime
import app.binding.FragmentStepsInfoBinding
import yads.ActivityHook
import yads.BitmapTarget
import yads.ChangeEvent
import yads.ChangeListener
import yads.ConfigSnapshot
import yads.DisplayOptions
import yads.ErrorInfo
import yads.EventRelay
import yads.LoadError
import yads.LoadListener
import yads.LoadResult
import yads.ObservedState
import yads.ParamsErrorHandler
import yads.ParamsHookHandler
import yads.ParamsStatusHandler
import yads.Payload
import yads.PayloadConfigHandler
import yads.PayloadErrorHandler
import yads.PayloadHandler
import yads.PayloadProcessor
import yads.RelayEvent
import yads.RequestParams
import yads.RequestTracker
import yads.ResultSink
import yads.SinkResult
import yads.StateObserver
import yads.StatusUpdate
import yads.TextConsumer
import yads.TrackedRequest

/**
 * Runs one of several deferred callbacks; [type] selects which one and how
 * [target] and [argument] are interpreted.
 */
class CallbackRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Each type from 0 to 28 has its own branch, and every other value, negative ones included,
     * falls through to the billing branch.
     */
    override fun run() {
        when (this.type) {
            // Type 0 first stamps every view with the current time under one tag id, then clears a
            // second tag on every view; a tag id of -1 skips that step, and both steps may run.
            0 -> {
                val stamper = target as ViewTagStamper
                val views = argument as Array<View>
                val timestampTagId = stamper.timestampTagId
                var index = 0
                if (timestampTagId != -1) {
                    for (view in views) {
                        // nanoTime is read once per view, so views in the same batch can get
                        // slightly different stamps.
                        view.setTag(stamper.timestampTagId, System.nanoTime())
                    }
                }
                if (stamper.clearedTagId != -1) {
                    val length = views.size
                    while (index < length) {
                        views[index].setTag(stamper.clearedTagId, null)
                        index++
                    }
                }
            }
            // Type 1 acquires a session only while the manager has a nonzero prepare count and the
            // reference is not released; otherwise nothing happens.
            1 -> {
                val reference = target as SessionReference
                val format = argument as TrackFormat
                val manager = reference.manager
                if (manager.prepareCount != 0 && !reference.released) {
                    // When prepared, the looper is expected to be set; a null looper throws here.
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.references.add(reference)
                }
            }
            2 -> {
                val step = target as BookStepType?
                val fragment = argument as StepsInfoFragment
                // A null step resets the pager to the first page.
                if (step == null) {
                    val binding = fragment.binding
                    (binding!! as FragmentStepsInfoBinding).viewPager.currentItem = 0
                } else if (step.id >= 0L) {
                    // Non-negative ids below the item count move to page id + 1; for example, id 2
                    // with 5 items shows page 3, while id 5 or a negative id leaves the pager
                    // unchanged.
                    val id = step.id
                    val itemAdapter = fragment.itemAdapter
                    // The first page is not a step, so step pages start at index 1.
                    if (id < (itemAdapter.itemList.items as List<*>).size) {
                        val binding = fragment.binding
                        (binding!! as FragmentStepsInfoBinding).viewPager.currentItem = step.id.toInt() + 1
                    }
                }
            }
            // Type 3 asks the uploader to log and update state at the highest priority and
            // swallows any exception.
            3 -> {
                val queue = target as ReportSendQueue
                val latch = argument as CountDownLatch
                try {
                    val transport = queue.transport
                    val priority = DeliveryPriority.HIGHEST
                    val context = (transport.context as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                } catch (ignored: Exception) {
                }
                // Placed after the try, so the waiting thread is released whether or not the
                // upload call failed.
                latch.countDown()
            }
            4 -> (target as TextConsumer).consume(argument as String)
            5 -> (target as EventRelay).relay(argument as RelayEvent)
            6 -> ActivityHook.onActivity(target as ActivityHook, argument as Activity)
            7 -> (target as ResultSink).accept(argument as SinkResult)
            8 -> BitmapTarget.deliver(target as BitmapTarget, argument as Bitmap)
            9 -> (target as StateObserver).onState(argument as ObservedState)
            10 -> RequestTracker.track(target as RequestTracker, argument as TrackedRequest)
            11 -> PayloadErrorHandler.handlePayload(target as PayloadErrorHandler, argument as Payload)
            12 -> PayloadErrorHandler.handleError(target as PayloadErrorHandler, argument as LoadError)
            13 -> ParamsErrorHandler.applyParams(target as ParamsErrorHandler, argument as RequestParams)
            14 -> ParamsErrorHandler.applyError(target as ParamsErrorHandler, argument as ErrorInfo)
            15 -> (target as LoadListener).onException(argument as Exception)
            16 -> (target as LoadListener).onResult(argument as LoadResult)
            17 -> (target as LoadListener).onMessage(argument as String)
            18 -> PayloadHandler.handlePayload(target as PayloadHandler, argument as Payload)
            19 -> ParamsStatusHandler.applyParams(target as ParamsStatusHandler, argument as RequestParams)
            20 -> ParamsStatusHandler.applyStatus(target as ParamsStatusHandler, argument as StatusUpdate)
            21 -> PayloadProcessor.handlePayload(target as PayloadProcessor, argument as Payload)
            22 -> (target as ChangeListener).onChange(argument as ChangeEvent)
            // Here `target` is the params and `argument` the handler, the reverse of types 13 and
            // 19.
            23 -> ParamsHookHandler.applyParams(target as RequestParams, argument as ParamsHookHandler)
            24 -> ParamsHookHandler.attachHook(target as ParamsHookHandler, argument as ActivityHook)
            25 -> PayloadConfigHandler.handlePayload(target as PayloadConfigHandler, argument as Payload)
            // As with type 23, the order is reversed: `target` is the config and `argument` the
            // handler.
            26 -> PayloadConfigHandler.applyConfig(target as ConfigSnapshot, argument as PayloadConfigHandler)
            27 -> PayloadConfigHandler.applyOptions(target as PayloadConfigHandler, argument as DisplayOptions)
            28 -> {
                val bundle = target as PlaylistBundle
                val uri = argument as Uri
                // The pending flag is cleared before the load starts.
                bundle.loadPending = false
                bundle.loadPlaylistImmediately(uri)
            }
            else -> {
                val manager = target as BillingManager
                val listener = argument as BillingConnectionListener
                val client = manager.billingClient
                // With no billing client, nothing happens and the listener is never called.
                if (client != null) {
                    client.startConnection(listener)
                }
            }
        }
    }
}
