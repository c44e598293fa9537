/*
 * Runs one of about thirty small deferred actions, chosen by an integer kind, on whatever thread
 * the Runnable is posted to. Each case casts target and payload to the types that case needs, so
 * the kind and the two objects passed in must agree or the cast throws ClassCastException. The
 * cases cover disconnect and connection handling for a bound service, camera capture and recording
 * follow-ups that open a confirm screen, camera parameter updates, frame dispatch, text-watcher
 * cleanup and a batched task loop. Kind 28 keeps its loop state in payload, which is why payload
 * is mutable.
 */
package app.analytics

import app.screens.ScreenFactory
import adviews.AdFrameHost
import android.content.ComponentName
import android.graphics.PointF
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import android.view.Surface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.binder.ObjectUnwrapper
import app.binder.WrappedObject
import app.binding.CameraBinding
import app.camera.CameraFragmentHolder
import app.dispatch4.ActionAdapter
import app.exec.IoDispatcher
import app.holder.CameraLog
import app.holder.CaptureDefaults
import app.holder.MultiRoleHolder
import app.holder.RecordingResult
import app.task.AdLoadTask
import batches.BatchNotifier
import boxes.ValueBox
import captures.CapturedPicture
import com.qualeren.app.ui.fragment.camera.CameraFragment
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment
import com.qualeren.domain.model.enums.MediaType
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.internal.ads.zzeaw
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.frame.FrameProcessor
import contexts.EmptyContext
import controls.LightMode
import controls.RangeMode
import controls.ToneMode
import dispatch.BoundedDispatcher
import engines.CameraEngineBase
import engines.LegacyCameraEngine
import engines.StreamCameraEngine
import entries.BatchItem
import frames.CameraFrame
import gestures.FocusGesture
import inputs.DropdownDelegate
import inputs.DropdownPopupListener
import inputs.EditTextDelegate
import inputs.FieldDecoration
import inputs.ToggleTextDelegate
import ipc.BinderMessenger
import messaging.ConnectionTask
import messaging.MessengerConnection
import messaging.PendingRequest
import observers.StateObserver
import recording.SurfaceRecorder
import render.gl.GlTextureShader
import sources.StateSource
import tasks.ErrorHandlers
import tasks.ResumeTarget
import tasks.TaskContinuation
import work.CompletionSignal
import workers.NamedWorker
import java.io.File
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * Runs one of several small deferred actions, chosen by [kind].
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    var payload: Any?
) : Runnable {

    /**
     * Takes payload before target and passes them on in the primary order, so the two arguments
     * swap places relative to the primary constructor.
     */
    constructor(kind: Int, payload: Any?, target: Any?, flag: Boolean) : this(kind, target, payload)

    /**
     * Fixes kind to 8, the tap-marker case, with the holder as target and the tap point as
     * payload.
     */
    constructor(callbacks: MultiRoleHolder?, point: PointF?, gesture: FocusGesture?) : this(8, callbacks, point)

    /**
     * Cases not listed in the when, including negative kinds, fall to the last branch, which
     * stores target into a ValueBox payload.
     */
    override fun run() {
        when (kind) {
            1 -> {
                // Marks the service as disconnected and reconnects, but only when a service is
                // still held, so a repeated call after the first does nothing.
                val repository = (target as ServiceConnectionHandler).repository
                val name = payload as ComponentName
                repository.assertOnWorker()
                // Both assertOnWorker calls come before the code that reads or changes service and
                // before startConnection.
                if (repository.service != null) {
                    repository.service = null
                    repository.zzj().verbose.log("Disconnected from device MeasurementService", name)
                    repository.assertOnWorker()
                    repository.startConnection()
                }
            }
            // Creates the pending list only on first use, appends the target Runnable and then
            // asks the processor to work through the list.
            2 -> {

                (payload as RequestProcessor).checkInitialized()
                (target as Runnable).let {
                    (payload as RequestProcessor).zzl().assertOnWorker()
                    if ((payload as RequestProcessor).pendingTasks == null) {
                        (payload as RequestProcessor).pendingTasks = ArrayList()
                    }
                    (payload as RequestProcessor).pendingTasks.add(it)
                    (payload as RequestProcessor).processPending()
                }
            }
            26 -> {

                // The release sits in finally, so the signal is released whether the payload
                // Runnable returns or throws.
                val signal = target as CompletionSignal

                try {
                    (payload as Runnable).run()
                } finally {
                    signal.release()
                }
            }
            23 -> {

                val host = payload as AdFrameHost

                // The unwrapped view is added directly, so it must not already have a parent;
                // Android addView throws IllegalStateException for a view that is already
                // attached.
                val view = ObjectUnwrapper.unwrap(target as WrappedObject) as View
                host.container.addView(view)
            }
            6 -> {


                val args = payload as CapturedPicture

                val snapshot = args.snapshot
                val byteArray = args.data as ByteArray?

                val camera = (target as MultiRoleHolder).secondary as CameraView

                // Each element of camera.t is cast to CameraFragmentHolder, and every holder gets
                // its own file and its own save task for the same byte array.
                for (holder in camera.t) {

                    val cameraFragment = (holder as CameraFragmentHolder)

                    val b = (cameraFragment.fragment.binding as CameraBinding)
                    // Turns the shutter back on for each holder as soon as the picture data
                    // arrives, before the file is written.
                    b.shutterButton.isEnabled = true

                    // The name uses the clock at each iteration, for example
                    // filesDir/image_12345.jpg when currentTimeMillis returns 12345.
                    val file = File(
                        String.format(
                            Locale.getDefault(),
                            "%s/image_%d.jpg",
                            cameraFragment.fragment.requireContext().filesDir.path.toString(),
                            System.currentTimeMillis()
                        )
                    )

                    val adapter = ActionAdapter(cameraFragment.fragment, 18)
                    val logger = CaptureDefaults.LOG

                    // Handler() binds to the looper of the thread running this case, so this case
                    // must run on a thread that has a looper. Kind 4 expects a target of this
                    // AdLoadTask type with an ActionAdapter callback whose source is a
                    // CameraFragment.
                    val runnable =
                        AdLoadTask(
                            byteArray,
                            file,
                            Handler(),
                            adapter,
                            14
                        )

                    // The save is posted to the worker named FallbackCameraThread, so the file
                    // write runs off the calling thread.
                    NamedWorker.get("FallbackCameraThread").handler.post(
                        runnable
                    )

                }
            }

            8 -> {

                val tapLocation = payload as PointF

                val cv = (target as MultiRoleHolder).secondary as CameraView

                val focusMarkerLayoutAdapter = cv.A

                // When no marker is stored at index 1, nothing is moved.
                val marker = focusMarkerLayoutAdapter.markers.get(1) as View?

                marker?.let {

                    // Cancels any animation still attached to the marker before the new
                    // translation is set.
                    it.clearAnimation()

                    // Centres the marker on the tap. The width is halved with integer division and
                    // the result is truncated: tap x 300.7 with width 65 gives 300.7 - 32 = 268.7,
                    // which becomes 268.
                    val markerX = (tapLocation.x - it.width / 2).toInt().toFloat()
                    val markerY = (tapLocation.y - it.height / 2).toInt().toFloat()

                    it.setTranslationX(markerX)
                    it.setTranslationY(markerY)

                }

                for (holder in cv.t as CopyOnWriteArrayList<*>) {
                    // Nothing is dispatched to the listeners here.
                }
            }

            5 -> {

                val multiRoleHolder = target as MultiRoleHolder
                val logger = multiRoleHolder.primary as CameraLog
                val frame = payload as CameraFrame

                logger.log(0, "dispatchFrame: executing. Passing", frame.info(), "to processors.")
                // Every processor gets the same frame in list order, and release runs only after
                // all of them have returned.
                for (processor in ((multiRoleHolder.secondary as CameraView).u)) {
                    // A processor that throws is reported as a crash; the others still get the frame.
                    try {
                        (processor as FrameProcessor).process(frame)
                    } catch (e: Exception) {
                        logger.log(2, "Frame processor crashed:", e)
                    }
                }
                frame.release()
            }

            3 -> {

                val shader = GlTextureShader.getInstance()
                val mode = BatchNotifier.MODE
                // Wraps the single payload item, which may be null, in a one-element array because
                // dispatch takes an array.
                val items = arrayOf(payload as BatchItem?)
                shader.debug()
                (target as BatchNotifier).dispatcher.dispatch(items)
            }

            7 -> {

                val result = payload as RecordingResult

                val file = result.file

                val camera = (target as MultiRoleHolder).secondary as CameraView

                for (holder in camera.t) {

                    val cameraFragment = (holder as CameraFragmentHolder)
                    val fragment = cameraFragment.fragment

                    // The recording state is reset for each holder before the null check, so at
                    // least one holder is reset even when the file is missing.
                    fragment.resetRecordingState()

                    // A null file throws on the first holder; when there are no holders, nothing
                    // is thrown.
                    if (file == null) {
                        throw RuntimeException("File is only available when takeVideo(File) is used.")
                    }

                    fragment.showBook(
                        ScreenFactory.create(
                            ConfirmMediaFragment::class,
                            "FILE_URI" to Uri.fromFile(file).toString(),
                            "MEDIA_TYPE" to MediaType.VIDEO,
                            "REQUEST_ID" to fragment.captureArgs().requestId,
                        )
                    )
                }
            }

            4 -> {

                val cameraAdapter = (target as AdLoadTask)
                val actionAdapter = (cameraAdapter.callback as ActionAdapter)

                // A null file ends the case early, so no confirm screen is shown.
                val file: File? = payload as File?
                if (file == null) {
                    return
                }

                val cameraFragment = (actionAdapter.source as CameraFragment)

                // Same confirm screen as the video case, but typed IMAGE and opened on the
                // fragment reached through the task's callback source.
                cameraFragment.showBook(
                    ScreenFactory.create(
                        ConfirmMediaFragment::class,
                        "FILE_URI" to file?.let { it1 -> Uri.fromFile(it1) }.toString(),
                        "MEDIA_TYPE" to MediaType.IMAGE,
                        "REQUEST_ID" to cameraFragment.captureArgs().requestId,
                    )
                )


            }

            9 -> {

                val task = target as TaskContinuation
                task.resumeOn((payload as ResumeTarget))
            }

            10 -> {

                val listener = payload as zzeaw

                val startMillis = target as Long

                // startMillis must come from SystemClock.elapsedRealtime like the reading here: a
                // start of 10000 read at 10250 gives 250. Target must be a boxed Long, or the cast
                // throws.
                val elapsedMillis = SystemClock.elapsedRealtime() - startMillis

                androidx.recyclerview.widget.j_2.z(listener, "cld_r", elapsedMillis)
            }
            11 -> {

                val edit = payload as EditText
                // Kinds 11, 13 and 14 differ only in the delegate type they expect:
                // EditTextDelegate, DropdownDelegate and ToggleTextDelegate. A delegate of any
                // other type throws ClassCastException.
                val watcher = ((target as FieldDecoration).delegate as EditTextDelegate).textWatcher
                edit.removeTextChangedListener(watcher)
            }
            12 -> {

                // updateShowing is called before the showing field is assigned, so during that
                // call the field still holds the previous value.
                val showing = (payload as AutoCompleteTextView).isPopupShowing;

                ((target as DropdownPopupListener).delegate as DropdownDelegate).updateShowing(showing);
                ((target as DropdownPopupListener).delegate as DropdownDelegate).showing = showing;

            }
            13 -> {

                val edit = payload as AutoCompleteTextView
                val watcher = ((target as FieldDecoration).delegate as DropdownDelegate).textWatcher
                edit.removeTextChangedListener(watcher)
            }
            14 -> {

                val edit = payload as EditText
                val watcher = ((target as FieldDecoration).delegate as ToggleTextDelegate).textWatcher
                edit.removeTextChangedListener(watcher)
            }
            15 -> {

                val camera = target as LegacyCameraEngine

                // The parameters are changed locally and written back only when applyLightMode
                // returns true, so an unchanged mode causes no write to the device. Kinds 16 and
                // 17 follow the same pattern for tone and range.
                val params = camera.device.parameters

                if (camera.applyLightMode(
                        params,
                        (payload as LightMode),
                    )
                ) {
                    camera.device.parameters = params
                }
            }
            16 -> {

                val camera = target as LegacyCameraEngine

                val params = camera.device.parameters

                if (camera.applyToneMode(
                        params,
                        (payload as ToneMode),
                    )
                ) {
                    camera.device.parameters = params
                }
            }
            17 -> {

                val camera = target as LegacyCameraEngine

                val params = camera.device.parameters

                if (camera.applyRangeMode(
                        params,
                        (payload as RangeMode),
                    )
                ) {
                    camera.device.parameters = params
                }
            }
            18 -> {

                val camera = target as StreamCameraEngine

                // The request is committed only when the mode changed the request builder, which
                // mirrors the write-back rule of the legacy cases.
                if (camera.applyToneMode(
                        camera.requestBuilder,
                        (payload as ToneMode),
                    )
                ) {
                    camera.commitRequest()
                }
            }
            19 -> {

                val camera = target as StreamCameraEngine

                if (camera.applyRangeMode(
                        camera.requestBuilder,
                        (payload as RangeMode),
                    )
                ) {
                    camera.commitRequest()
                }
            }
            20 -> {

                val rec = payload as RecordingResult
                val camera = target as StreamCameraEngine
                val recorder: SurfaceRecorder
                val videoSurface = camera.recorder

                // Only a SurfaceRecorder can supply the input surface this case needs; any other
                // recorder ends the case with IllegalStateException before the camera is touched.
                if (videoSurface is SurfaceRecorder) {
                    recorder = videoSurface
                } else {
                    throw IllegalStateException("doTakeVideo called, but video recorder is not a Full2VideoRecorder! " + camera.recorder)
                }

                val surfaces = arrayOfNulls<Surface>(1)

                // The order matters: the template is prepared, the recorder surface is added, then
                // the template is started with the same value 3, and only then does the recorder
                // start.
                try {
                    camera.prepareTemplate(3)
                    surfaces[0] = recorder.inputSurface

                    camera.addSurfaces(surfaces)

                    camera.startTemplate(3, true)
                    camera.recorder.start(
                        rec
                    )
                } catch (e: CameraAccessException) {
                    // Both failure paths report through onError before throwing. An access failure
                    // is converted to a CameraException, so callers see one exception type.
                    camera.onError(null, e)
                    throw StreamCameraEngine.toCameraException(e)
                } catch (e: CameraException) {
                    camera.onError(null, e)
                    throw e
                }


            }
            21 -> {

                val camera = target as CameraEngineBase
                val error: Throwable? = payload as Throwable?

                if (error is CameraException) {

                    val exception = error as CameraException
                    // Codes 1, 2 and 3 are the ones the log calls unrecoverable: they trigger
                    // destroy(0, false) before the error is dispatched, while any other code is
                    // only dispatched.
                    if (exception.c == 1 || exception.c == 2 || exception.c == 3) {
                        CameraEngineBase.LOG.log(
                            3, "EXCEPTION:", "Got CameraException. Since it is unrecoverable, executing destroy(false)."
                        )
                        camera.destroy(0, false)
                    }
                    CameraEngineBase.LOG.log(
                        3, "EXCEPTION:", "Got CameraException. Dispatching to callback."
                    )
                    camera.callback.dispatchError(exception)
                } else {

                    val logger = CameraEngineBase.LOG
                    logger.log(
                        3, "EXCEPTION:", "Unexpected error! Executing destroy(true)."
                    )

                    // Errors that are not a CameraException always destroy the engine with true
                    // and then throw. A RuntimeException is rethrown as it is; anything else is
                    // wrapped.
                    camera.destroy(0, true)

                    logger.log(
                        3, "EXCEPTION:", "Unexpected error! Throwing."
                    )
                    if (error is RuntimeException) {
                        throw error
                    }
                    throw RuntimeException(error)

                }
            }

            0 -> {

                val repository = target as PersonalityFeatureRepository

                val service = repository.service;
                when (service) {
                    // With no bound service the screen is not sent and onScreenSent is not called.
                    null -> repository.zzj().error.log("Failed to send current screen to service")
                    else -> {
                        try {
                            val block = payload as WriteToUriBlock?;
                            when (block) {
                                null -> {
                                    // A null block sends id 0 with null name and class, so the
                                    // service still gets the package name.
                                    service.setCurrentScreen(
                                        0, null, null, (repository.host as ClientHolder).context.packageName
                                    )
                                }
                                else -> {
                                    service.setCurrentScreen(
                                        block.id,
                                        block.name,
                                        block.className,
                                        (repository.host as ClientHolder).context.packageName
                                    )
                                }
                            }
                            // Runs only after setCurrentScreen returns; a RemoteException skips it
                            // and is only logged.
                            repository.onScreenSent()
                        } catch (e: RemoteException) {
                            repository.zzj().error.log("Failed to send current screen to the service", e)
                        }
                    }
                }
            }

            24 -> {

                val connection = payload as MessengerConnection

                val binder = target as IBinder?

                synchronized (connection) {
                    // The whole check-and-update runs under the connection's lock.
                    if (binder == null) {
                        connection.fail("Null service connection")
                    } else {
                        try {
                            connection.messenger = BinderMessenger(binder)
                        } catch (e: RemoteException) {
                            connection.fail(e.message)
                            // Returns while holding the lock, which releases it; state is left
                            // unchanged and no ConnectionTask is started.
                            return
                        }
                        // The state is set before the ConnectionTask is queued, so the task sees
                        // the new state when it runs.
                        connection.state = 2
                        (connection.client.executor as ScheduledExecutorService).execute(ConnectionTask(connection, 0))
                    }
                }
            }

            25 -> {

                val connection = payload as MessengerConnection

                val request = target as PendingRequest
                val key = request.requestId

                synchronized (connection) {
                    // Fails the request only if it is still stored under its id; if it is absent,
                    // nothing happens, so a request removed earlier is not failed again.
                    val failTask = (connection.pendingRequests.get(key) as PendingRequest?)
                    if (failTask != null) {
                        connection.pendingRequests.remove(key)
                        failTask.fail(zzt("Timed out waiting for response", null))
                        // checkIdle runs only after a request was actually removed.
                        connection.checkIdle()
                    }
                }
            }

            22 -> {

                val task = payload as TaskContinuation
                task.resumeOn(target as IoDispatcher)
            }

            27 -> {

                val listeners = payload as ArrayList<StateObserver>

                // currentValue is read again for each observer, and lastValue is stored before
                // that observer is notified.
                listeners.forEach {
                    (target as StateSource).currentValue.let { value ->

                        it.lastValue = value

                        it.notifyListener(it.listener, value)
                    }

                }

            }

            28 -> {

                val source = target as BoundedDispatcher

                val queue = source.delegate

                // count is local, so it starts again at 0 each time this Runnable is dispatched.
                var count = 0

                while (true) {
                    // A throwing task is passed to ErrorHandlers and the loop goes on with the
                    // next task.
                    try {
                        (payload as Runnable).run();
                    } catch (e: Throwable) {
                        ErrorHandlers.handle(EmptyContext.INSTANCE, e);
                    }

                    val next = source.nextTask() ?: break;
                    // Stores the next task in payload so that, if this Runnable is re-dispatched,
                    // it resumes with that task.
                    payload = next

                    // Lets up to 16 tasks run per dispatch before yielding. On the 16th pass,
                    // count reaches 16 with task 17 already in payload; if the queue needs
                    // dispatch, this Runnable is re-dispatched and task 17 runs later. Otherwise
                    // the loop keeps going with no limit.
                    if (++count < 16 || !queue.needsDispatch()) {

                        continue;

                    }

                    queue.dispatch(source, this);

                    break;

                }
            }

            else -> {

                (payload as ValueBox).value = target

            }
        }
    }
}
