/*
 * Runs one of many unrelated jobs, selected by the integer tag c fixed at construction, against
 * the target object held in d. run() switches on c and casts d to the type that branch expects, so
 * a tag paired with an object of the wrong type fails with a cast exception. Tags 0 to 28 have
 * their own branches, and any other tag, such as the 29 set by the Action constructor, reaches the
 * final branch, which invokes d as an Action. Tag 19 hands its work to the private a(), and tag 16
 * posts this same instance again to keep running across animation frames.
 */
package androidx.viewpager2.adapter

import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.viewpager.widget.ViewPager
import androidx.work.CoroutineWorker
import androidx.work.Worker
import androidx.work.impl.workers.ConstraintTrackingWorker

import actionbar.ToolbarMenuHost

import analytics.AnalyticsDatabase
import analytics.BackgroundEvent
import app.analytics.ClientHolder
import analytics.DataProcessor
import analytics.DelayedAction
import analytics.Flags
import analytics.NetworkMonitor
import analytics.RegistrarTask
import analytics.ServiceConnector
import analytics.SessionTracker
import analytics.SyncTask
import analytics.UploadDispatcher
import analytics.UploadManager
import analytics.UploadPreferences
import analytics.UploadScheduler

import animation.LoadTask
import animation.ResultListener

import auth.SignOutCallback

import com.google.android.gms.common.api.internal.j0_2
import com.google.android.gms.common.api.internal.t0_2
import com.google.android.gms.common.internal.i0_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import concurrent.ListenerTask

import connection.ConnectionOutcome

import constraints.ConstraintMonitor

import drawable.StateDrawable

import events.DispatchTask
import events.EventScheduler
import events.ScheduledEvent

import functions.Action

import futures.CancelledState

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CountDownLatch

import jobs.PendingJob

import listeners.ListenerHolder

import logging.AnimationLog

import manager.WorkRuntime

import menus.MenuCallback

import presenter.PresenterCallback

import preview.PreviewBase
import preview.SurfacePreview
import preview.TexturePreview

import refs.TrackedReference

import scroll.ListAutoScroller

import session.Session

import size.Ratio

import state.StateHolder

import storage.BufferedStore

import app.book.scene.AppTaskHost

import worker.DispatchHolderRender
import render.gl.GlTextureShader
import worker.WorkFailed

class a_2 : Runnable {

    /**
     * Selects the branch taken by run(); it is set once by a constructor and cannot be changed
     * afterwards.
     */
    @JvmField
    val c: Int

    /**
     * The object the selected branch works on. It is public and mutable, so it can be assigned
     * after construction; the tag-only constructor leaves it null, and a branch that casts a null
     * d to a non-null type throws.
     */
    @JvmField
    var d: Any? = null

    //region Constructors
    constructor(obj: Any?, i: Int) {
        // General form: any tag paired with any target; the caller must match the target's type to
        // the branch for that tag.
        c = i
        d = obj
    }

    /**
     * Leaves d null, so d has to be assigned before run() for every branch that casts it.
     */
    constructor(i: Int) {
        c = i
    }

    constructor(connector: ServiceConnector, flag: Boolean) {
        // Fixes tag 23, whose branch asks the connector's service to schedule an upload.
        c = 23
        d = connector
    }

    constructor(manager: UploadManager, extra: androidx.emoji2.text.n_2) {
        // Fixes tag 25, whose branch runs the upload manager's full startup sequence.
        c = 25
        d = manager
    }

    constructor(action: Action) {
        // Tag 29 has no branch of its own, so run() reaches the else branch and invokes the
        // action.
        c = 29
        d = action
    }

    //endregion

    private fun a() {
        // Flushes while holding flushLock so that two flushes never overlap, and swallows an
        // IOException so the cleanup in finally still runs.
        synchronized((d as BufferedStore).flushLock) {
            try {
                BufferedStore.flush(d as BufferedStore)
            } catch (e: IOException) {
                // A failed flush is dropped; the pending reference is still cleared below.
            } finally {
                // Takes lock inside flushLock, so any other code that takes both locks must take
                // them in the same order. pendingFlush is cleared only while it is still this
                // runnable; if a newer flush was scheduled during this one, its reference is kept.
                synchronized((d as BufferedStore).lock) {
                    if ((d as BufferedStore).pendingFlush === this) {
                        (d as BufferedStore).pendingFlush = null
                    }
                }
            }
        }
    }

    override fun run() {
        when (c) {
            0 -> {
                (d as d_2).z = false
                (d as d_2).h()
            }
            1 -> {
                // Tag 1 delivers a finished load result; with a null result nothing happens, and a
                // non-null value wins over the exception.
                val result = (d as LoadTask).result
                if (result != null) {
                    val composition = result.value
                    if (composition != null) {
                        synchronized(d as LoadTask) {
                            // Iterates a copy of the listener list taken under the task's lock, so
                            // a listener that adds or removes listeners during its callback does
                            // not disturb this loop.
                            ArrayList((d as LoadTask).successListeners).forEach {
                                (it as ResultListener<Any?>).onResult(composition)
                            }
                        }
                        // Returns so that a successful value is never also reported to the failure
                        // listeners.
                        return
                    }
                    val exception = result.exception
                    synchronized(d as LoadTask) {
                        val copy = ArrayList((d as LoadTask).failureListeners)
                        // With no failure listener registered, the exception is only logged as a
                        // warning and is not rethrown.
                        if (copy.isEmpty()) {
                            AnimationLog.warn("Lottie encountered an error but no failure listener was added:", exception)
                        } else {
                            copy.forEach { (it as ResultListener<Any?>).onResult(exception) }
                        }
                    }
                }
            }
            2 -> {
                var due: ScheduledEvent? = null
                synchronized((d as EventScheduler).lock) {
                    // The dispatching flag allows at most one event in flight; a run while it is
                    // set does nothing. This branch sets the flag and never clears it.
                    if (!(d as EventScheduler).dispatching) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Picks the first pending event that is already due, without removing it.
                        for (event in (d as EventScheduler).pending as ArrayDeque<ScheduledEvent>) {
                            // An event is due once dueTime is at or before now: with dueTime 1000
                            // and now 1000 it is picked. The scan goes from head to tail and stops
                            // at the first match, and the event stays in the deque.
                            if (event.dueTime <= currentTimeMillis) {
                                due = event
                                break
                            }
                        }
                        if (due != null) {
                            (d as EventScheduler).dispatching = true
                        }
                    }
                }
                val event = due
                if (event != null) {
                    val renderThread = ((d as EventScheduler).owner.session as Session).renderThread
                    val task = DispatchTask(d as EventScheduler, event, renderThread, 0)
                    // Runs the dispatch at once when already on the session's render thread;
                    // otherwise posts it to that thread's handler, so the dispatch itself always
                    // executes on the render thread.
                    if (Thread.currentThread() == renderThread.thread) {
                        task.run()
                    } else {
                        renderThread.handler.post(task)
                    }
                }
            }
            3 -> (d as PendingJob).execute()
            4 -> {
                val inputData = (d as ConstraintTrackingWorker).getInputData()
                // Tag 4 reads the class name of the worker to delegate to; a missing or empty name
                // ends the work with WorkFailed.
                val string = inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                if (TextUtils.isEmpty(string)) {
                    DispatchHolderRender.get().error(ConstraintTrackingWorker.m, "No worker to delegate to.")
                    (d as ConstraintTrackingWorker).k.h(WorkFailed())
                } else {
                    (d as ConstraintTrackingWorker).l = (d as ConstraintTrackingWorker).workerFactory.a((d as ConstraintTrackingWorker).applicationContext, string, (d as ConstraintTrackingWorker).h)
                    // A null delegate from the worker factory also ends the work with WorkFailed.
                    if ((d as ConstraintTrackingWorker).l == null) {
                        DispatchHolderRender.get().debug()
                        (d as ConstraintTrackingWorker).k.h(WorkFailed())
                    } else {
                        val specDao = WorkRuntime.getInstance((d as ConstraintTrackingWorker).applicationContext).database.specDao()
                        val workSpecById = specDao.getSpec((d as ConstraintTrackingWorker).getId().toString())
                        // A missing work spec for this worker's id ends the work with WorkFailed
                        // before any constraint check.
                        if (workSpecById == null) {
                            (d as ConstraintTrackingWorker).k.h(WorkFailed())
                        } else {
                            val monitor = ConstraintMonitor((d as ConstraintTrackingWorker).applicationContext, (d as ConstraintTrackingWorker).getTaskExecutor(), d as ConstraintTrackingWorker)
                            monitor.replace(Collections.singletonList(workSpecById))
                            // The monitor tracks only this worker's spec, so this check covers its
                            // constraints alone; when they are not all met the work completes with
                            // a GlTextureShader result instead of starting the delegate.
                            if (monitor.areAllMet((d as ConstraintTrackingWorker).getId().toString())) {
                                DispatchHolderRender.get().debug()
                                try {
                                    val startWork = (d as ConstraintTrackingWorker).l.startWork()
                                    // The delegate's future is observed on the background executor
                                    // through ListenerTask with tag 5, so completion is handled
                                    // off the calling thread.
                                    startWork.addListener(ListenerTask(5, d as ConstraintTrackingWorker, startWork, false), (d as ConstraintTrackingWorker).backgroundExecutor)
                                } catch (throwable: Throwable) {
                                    DispatchHolderRender.get().debug(throwable)
                                    synchronized((d as ConstraintTrackingWorker).i) {
                                        // If startWork throws, j decides the outcome: when set,
                                        // the work completes with GlTextureShader, otherwise with
                                        // WorkFailed. It is read under the lock i.
                                        if ((d as ConstraintTrackingWorker).j) {
                                            DispatchHolderRender.get().debug()
                                            (d as ConstraintTrackingWorker).k.h(GlTextureShader())
                                        } else {
                                            (d as ConstraintTrackingWorker).k.h(WorkFailed())
                                        }
                                    }
                                }
                            } else {
                                DispatchHolderRender.get().debug()
                                (d as ConstraintTrackingWorker).k.h(GlTextureShader())
                            }
                        }
                    }
                }
            }
            5 -> (d as com.bumptech.glide.l_2).e.g(d as com.bumptech.glide.l_2)
            6 -> (d as j0_2).e()
            7 -> {
                val client = ((d as SignOutCallback).connection as j0_2).d
                // Tag 7 disconnects the signed-out connection's client, and the reason string
                // names the client's runtime class.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            8 -> (d as t0_2).i.b(ConnectionOutcome(4, null, null))
            9 -> (d as CrashlyticsBackgroundWorker).isExecutorThread.set(true)
            10 -> (d as ConfigRealtimeHttpClient).beginRealtimeHttpStream()
            11 -> {
                val window = (d as ToolbarMenuHost).windowCallback
                val actionBarOverlayLayout = (d as ToolbarMenuHost).toolbar
                // Menu callbacks are installed only once per host; menuCallbacksSet stops later
                // runs from replacing them.
                if (!(d as ToolbarMenuHost).menuCallbacksSet) {
                    actionBarOverlayLayout.setMenuCallbacks(
                        PresenterCallback(d as ToolbarMenuHost, 3, false),
                        MenuCallback(d as ToolbarMenuHost, 16)
                    )
                    (d as ToolbarMenuHost).menuCallbacksSet = true
                }
                val menu = actionBarOverlayLayout.getMenu()
                // Only an o_2 menu gets the w() and v() calls; v() sits in finally so that it runs
                // even when a panel callback throws.
                val menuBuilder = if (menu is androidx.appcompat.view.menu.o_2) menu else null
                menuBuilder?.w()
                try {
                    menu.clear()
                    // The menu is cleared first and rebuilt by the window callback; if either
                    // creating or preparing panel 0 returns false, it is cleared again and left
                    // empty.
                    if (!window.onCreatePanelMenu(0, menu) || !window.onPreparePanel(
                            0,
                            null,
                            menu
                        )
                    ) {
                        menu.clear()
                    }
                } finally {
                    menuBuilder?.v()
                }
            }
            // Tag 12 releases one count of the latch, so a thread awaiting it proceeds once the
            // count reaches zero.
            12 -> (d as CountDownLatch).countDown()
            13 -> {
                (d as StateDrawable).refresh(true)
                (d as StateDrawable).invalidateSelf()
            }
            // Tag 14 requests the soft keyboard for the view through the input method service;
            // flag 1 is SHOW_IMPLICIT.
            14 -> ((d as View).context.getSystemService("input_method") as InputMethodManager)
                .showSoftInput(d as View, 1)
            // Tag 15 puts the pager back into the idle scroll state (0) and then repopulates its
            // pages.
            15 -> {
                (d as ViewPager).setScrollState(0)
                (d as ViewPager).populate()
            }
            16 -> {
                val targetView = (d as ListAutoScroller).target
                val scroller = (d as ListAutoScroller).scroller
                // Tag 16 does nothing once animating is false, and the frame loop ends there
                // because this runnable is not reposted.
                if ((d as ListAutoScroller).animating) {
                    // A pending reset restarts the ramp: start and last times become now, stopTime
                    // -1 marks that no stop has been requested, and stopValue is reset to 0.5.
                    if ((d as ListAutoScroller).needsReset) {
                        (d as ListAutoScroller).needsReset = false
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentAnimationTimeMillis
                        scroller.stopTime = -1
                        scroller.lastTime = currentAnimationTimeMillis
                        scroller.stopValue = 0.5f
                    }
                    // A positive stopTime means a stop was requested; once now passes stopTime
                    // plus rampDownDuration, animation ends without reposting.
                    if ((scroller.stopTime > 0) && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) {
                        (d as ListAutoScroller).animating = false
                        return
                    }
                    if ((d as ListAutoScroller).shouldAnimate()) {
                        // Sends one synthetic ACTION_CANCEL (action 3) at 0,0 to the target view,
                        // so that it abandons the touch gesture under way before the list starts
                        // scrolling.
                        if ((d as ListAutoScroller).needsCancel) {
                            (d as ListAutoScroller).needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                3,
                                0.0f,
                                0.0f,
                                0
                            )
                            targetView.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // lastTime of zero means the ramp was never started, so no elapsed time
                        // can be computed.
                        if (scroller.lastTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis2 =
                            AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.getValueAt(currentAnimationTimeMillis2)
                        val elapsed = currentAnimationTimeMillis2 - scroller.lastTime
                        scroller.lastTime = currentAnimationTimeMillis2
                        // The curve 4v minus 4v squared is 0 at v 0 and v 1 and peaks at 1 when v
                        // is 0.5; for v 0.25 it is 0.75.
                        val interpolation = value * 4.0f + (-4.0f * value * value)
                        // Pixels to scroll this frame, truncated toward zero: 16 ms elapsed,
                        // interpolation 0.75 and velocity 2 give 24.
                        val delta = (elapsed * interpolation * scroller.velocity).toInt()
                        (d as ListAutoScroller).list.scrollListBy(delta)
                        // Schedules this same runnable for the next animation frame; scrolling
                        // continues only while shouldAnimate() keeps returning true.
                        targetView.postOnAnimation(this)
                        return
                    }
                    (d as ListAutoScroller).animating = false
                }
            }
            17 -> {
                // Tag 17 releases the renderer's surface texture and texture program, nulling each
                // field so that a second run skips what is already gone.
                val renderer = (d as SurfacePreview).renderView.renderer
                val surfaceTexture = renderer.surfaceTexture
                if (surfaceTexture != null) {
                    // The frame listener is removed before release so no frame callback arrives
                    // for a released texture.
                    surfaceTexture.setOnFrameAvailableListener(null)
                    renderer.surfaceTexture.release()
                    renderer.surfaceTexture = null
                }
                val textureProgram = renderer.textureProgram
                if (textureProgram != null) {
                    textureProgram.release()
                    renderer.textureProgram = null
                }
            }
            18 -> {
                val preview: PreviewBase = d as TexturePreview
                // Any zero dimension skips the update, which keeps a zero out of the ratios and
                // the divisions below.
                if (preview.streamHeight != 0 && preview.streamWidth != 0 && preview.surfaceHeight != 0 && preview.surfaceWidth != 0) {
                    val surfaceRatio = Ratio.of(
                        preview.surfaceWidth,
                        preview.surfaceHeight
                    )
                    val streamRatio = Ratio.of(
                        preview.streamWidth,
                        preview.streamHeight
                    )
                    var scaleY: Float
                    var viewportRelativeAspectRatio = 1.0f
                    // Only one axis is scaled up. With a surface value of 1.78 and a stream value
                    // of 1.33, scaleY becomes about 1.34 and scaleX stays 1; with the values
                    // swapped, scaleX becomes about 1.34 and scaleY stays 1.
                    if (surfaceRatio.value() >= streamRatio.value()) {
                        scaleY = surfaceRatio.value() / streamRatio.value()
                    } else {
                        scaleY = 1.0f
                        viewportRelativeAspectRatio = streamRatio.value() / surfaceRatio.value()
                    }
                    (preview.view as TextureView).scaleX = viewportRelativeAspectRatio
                    (preview.view as TextureView).scaleY = scaleY
                    // Counts as cropping only when an axis is scaled more than 2 percent: 1.01
                    // does not count, 1.34 does.
                    preview.cropping = viewportRelativeAspectRatio > 1.02f || scaleY > 1.02f
                    PreviewBase.LOG.log(1, "crop:", "applied scaleX=", viewportRelativeAspectRatio)
                    PreviewBase.LOG.log(1, "crop:", "applied scaleY=", scaleY)
                }
            }
            19 -> {
                a()
            }
            20 -> {
                // Tag 20 cancels the job h_2 only when i.c holds a CancelledState; otherwise
                // nothing happens.
                if ((d as CoroutineWorker).i.c is CancelledState) {
                    (d as CoroutineWorker).h_2.cancel(null)
                }
            }
            21 -> {
                try {
                    // Tag 21 runs doWork() on the calling thread and passes either its result or
                    // the thrown error to h, so no exception leaves run().
                    val doWork = (d as Worker).doWork()
                    (d as Worker).h.h(doWork)
                } catch (throwable: Throwable) {
                    (d as Worker).h.i(throwable)
                }
            }
            // Tag 22 blocks on the reference queue and cleans up each reference as it is enqueued;
            // only an interrupt ends the loop.
            22 -> {
                // Drains the reference queue until interrupted; an interrupt restores the flag and ends the loop.
                while (true) {
                    try {
                        while (true) {
                            (d as AppTaskHost).cleanup(((d as AppTaskHost).referenceQueue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // Restores the interrupt flag, which catching InterruptedException
                        // cleared, so the thread's owner can still see it.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            23 -> {
                (d as ServiceConnector).service.scheduleUpload()
            }
            24 -> {
                val event = d as BackgroundEvent
                val holder = event.listener
                val timestampMillis = event.timestampMillis
                val eventTime = event.eventTime
                (holder.owner as SessionTracker).checkThread()
                val tracker = holder.owner as SessionTracker
                val sessionTimer = tracker.sessionTimer
                tracker.logger().info.log("Application going to the background")
                tracker.preferences().wentToBackground.set(true)
                tracker.checkThread()
                tracker.inBackground = true
                val client = tracker.host as ClientHolder
                if (!client.config.isSessionDisabled()) {
                    // The RECORD_BEFORE_RESET flag chooses the order: record the event time, then
                    // reset the timeout task, or reset first and record after. Both are skipped
                    // when sessions are disabled.
                    if (client.config.isEnabled(null, Flags.RECORD_BEFORE_RESET)) {
                        sessionTimer.record(eventTime, false, false)
                        (sessionTimer.timeoutTask as DelayedAction).reset()
                    } else {
                        (sessionTimer.timeoutTask as DelayedAction).reset()
                        sessionTimer.record(eventTime, false, false)
                    }
                }
                tracker.logger().debug.logArg("Application backgrounded at: timestamp_millis", timestampMillis)
                val config = client.config
                val syncFlag = Flags.BACKGROUND_SYNC
                // BACKGROUND_SYNC is checked twice, on the tracker's client config and on the
                // registrar host's config, and both must be enabled for a sync request.
                if (config.isEnabled(null, syncFlag)) {
                    val registrar = tracker.triggerRegistrar()
                    registrar.checkThread()
                    registrar.checkInitialized()
                    val registrarHost = registrar.host as ClientHolder
                    if (registrarHost.config.isEnabled(null, syncFlag)) {
                        val serviceClient = registrarHost.uploadClient()
                        serviceClient.checkThread()
                        serviceClient.checkInitialized()
                        // The sync request is enqueued when the upload client does not use the
                        // remote service, or when the service reports a version of at least
                        // 242600.
                        if (!serviceClient.usesRemoteService() || serviceClient.utils().serviceVersion() >= 242600) {
                            val syncClient = registrarHost.uploadClient()
                            syncClient.checkThread()
                            syncClient.checkInitialized()
                            val request = syncClient.createRequest(true)
                            syncClient.enqueue(SyncTask(syncClient, request, 2))
                        }
                    }
                }
            }
            25 -> {
                (d as UploadManager).taskRunner().checkThread()
                (d as UploadManager).networkMonitor = NetworkMonitor(d as UploadManager)

                val database = AnalyticsDatabase(d as UploadManager)
                database.initialize()
                (d as UploadManager).database = database

                val config = (d as UploadManager).config()
                val configSource = (d as UploadManager).configSource
                i0_2.h(configSource)
                config.source = configSource

                val preferences = UploadPreferences(d as UploadManager)
                preferences.initialize()
                (d as UploadManager).preferences = preferences

                val scheduler = UploadScheduler(d as UploadManager)
                scheduler.initialize()
                (d as UploadManager).scheduler = scheduler

                val processor = DataProcessor(d as UploadManager)
                processor.initialize()
                (d as UploadManager).processor = processor

                val dispatcher = UploadDispatcher(d as UploadManager)
                dispatcher.initialize()
                (d as UploadManager).dispatcher = dispatcher

                (d as UploadManager).connector = ServiceConnector(d as UploadManager)

                // A mismatch between initialized and expected component counts is only logged; the
                // manager is still marked initialized below.
                if ((d as UploadManager).initializedCount != (d as UploadManager).expectedCount) {
                    (d as UploadManager).logger().error.logArgs(
                        "Not all upload components initialized",
                        (d as UploadManager).initializedCount,
                        (d as UploadManager).expectedCount
                    )
                }
                (d as UploadManager).initialized = true
                (d as UploadManager).taskRunner().checkThread()
                val cleanupDatabase = (d as UploadManager).database
                UploadManager.requireInitialized(cleanupDatabase)
                cleanupDatabase.cleanup()
                val triggerDatabase = (d as UploadManager).database
                UploadManager.requireInitialized(triggerDatabase)
                triggerDatabase.checkThread()
                triggerDatabase.checkInitialized()
                if (triggerDatabase.isAvailable()) {
                    val maxAge = Flags.TRIGGER_URI_MAX_AGE
                    // A maximum age of zero turns pruning of trigger URIs off entirely.
                    if ((maxAge.get(null) as Long) != 0L) {
                        val sqLiteDatabase = triggerDatabase.openDatabase()
                        // Removes rows whose timestamp is more than the maximum age away from now
                        // in either direction: with now 10000 and max age 3000, rows at 6000 and
                        // 14000 go and a row at 8000 stays.
                        val rowsDeleted = sqLiteDatabase.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                        )
                        if (rowsDeleted > 0) {
                            triggerDatabase.logger().verbose.logArg("Deleted stale trigger uris. rowsDeleted", rowsDeleted)
                        }
                    }
                }
                // The first run time is written only while it is still zero, so later starts keep
                // the original value.
                if ((d as UploadManager).preferences.firstRunTime.get() == 0L) {
                    val firstRunTime = (d as UploadManager).preferences.firstRunTime
                    firstRunTime.set(System.currentTimeMillis())
                }
                (d as UploadManager).scheduleUpload()
            }
            26 -> {
                val eligibility = (d as ClientHolder).eligibility
                ClientHolder.checkComponent(eligibility)
                eligibility.checkThread()
                // Tag 26 starts trigger registration on a new thread only when eligibility is
                // exactly 1; any other value just logs a warning.
                if (eligibility.triggerEligibility() == 1L) {
                    val registrar = (d as ClientHolder).triggerRegistrar
                    ClientHolder.checkRegistrar(registrar)
                    val task = RegistrarTask(3)
                    task.target = registrar
                    Thread(task).start()
                } else {
                    val log = (d as ClientHolder).log
                    ClientHolder.checkLogger(log)
                    log.warn.log("registerTrigger called but app not eligible")
                }
            }
            27 -> {
                (d as StateHolder).setState(0)
            }
            28 -> {
                (d as ListenerHolder).listener.notifyChanged()
            }
            else -> {
                (d as Action).invoke()
            }
        }
    }
}
