/*
 * One listener class serves several camera-screen controls and picks its behaviour from the action
 * code fixed at construction. Codes 0 to 2 refresh the fragment or flip a presenter flag and push
 * the new value to the view state. Any other code acts as the shutter: it stops a video already
 * being taken, or else schedules a picture or a video capture on the camera view's engine
 * orchestrator, chosen by the presenter's media type.
 */
package app.camera

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import cameraui.CameraViewAction
import cameraui.VideoRequest
import com.qualeren.app.ui.fragment.camera.CameraFragment
import com.qualeren.domain.model.enums.MediaType
import databinding.FragmentCameraBinding
import engine.EngineAction
import engine.PictureAction
import java.io.File
import java.util.Locale
import orchestration.EngineState
import orchestration.EngineTask
import orchestration.TaskRunnable
import picture.PictureRequest

class CameraControlsClickListener(private val fragment: CameraFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.onRefresh()
            1 -> {
                val presenter = fragment.presenter
                // The flag is flipped first and then published, so the view state always gets the
                // value just stored.
                presenter.isFrontCamera = !presenter.isFrontCamera
                presenter.viewState.updateFrontCamera(presenter.isFrontCamera)
            }
            2 -> {
                val presenter = fragment.presenter
                presenter.isRecording = !presenter.isRecording
                presenter.viewState.updateRecording(presenter.isRecording)
            }
            else -> {
                val cameraFragment = fragment
                // Recording is checked first, so tapping the shutter during a video stops it
                // instead of starting another capture.
                if ((fragment.binding!! as FragmentCameraBinding).cameraView.q.isTakingVideo()) {
                    val cameraView = (fragment.binding!! as FragmentCameraBinding).cameraView
                    val engine = cameraView.q
                    val orchestrator = engine.orchestrator
                    val stopAction = EngineAction(engine, 1)
                    // The stop task is scheduled under the name "stop video". After that, a
                    // CameraViewAction built with code 1 is posted through cameraView.l, and the
                    // fragment is notified.
                    orchestrator.schedule(0, "stop video", TaskRunnable(stopAction, 0), true)
                    cameraView.l.post(CameraViewAction(cameraView, 1))
                    cameraFragment.onVideoStopped()
                } else {
                    // If the media type is neither IMAGE nor VIDEO, the tap does nothing.
                    if (fragment.presenter.mediaType == MediaType.IMAGE) {
                        (fragment.binding!! as FragmentCameraBinding).cameraButton.isEnabled = false
                        // The shutter was disabled just above, so repeated taps cannot queue more
                        // picture tasks, and this listener never re-enables it.
                        val pictureRequest = PictureRequest()
                        val cameraView = (fragment.binding!! as FragmentCameraBinding).cameraView
                        val engine = cameraView.q
                        val bindState = EngineState.BIND
                        val pictureMetering = engine.pictureMetering
                        (engine.orchestrator).scheduleStateful("take picture", bindState, PictureAction(engine, pictureRequest, pictureMetering, 0))
                    } else if (fragment.presenter.mediaType == MediaType.VIDEO) {
                        val v = (fragment.binding!! as FragmentCameraBinding).cameraButton
                        // Scales the shutter from 1.0 to 0.8 around its own centre (pivot 0.5 on
                        // both axes). fillAfter keeps it shrunk once the 300 ms run ends.
                        val animation: Animation = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                        animation.fillAfter = true
                        animation.duration = 300L
                        v.startAnimation(animation)
                        val cameraView = (fragment.binding!! as FragmentCameraBinding).cameraView
                        // Builds the path "<filesDir>/video_<millis>.mp4". For example, a
                        // currentTimeMillis of 123456 gives video_123456.mp4.
                        val str = String.format(
                            Locale.getDefault(),
                            "%s/video_%d.mp4",
                            fragment.requireContext().filesDir.path.toString(),
                            System.currentTimeMillis()
                        )
                        val file = File(str)
                        val videoRequest = VideoRequest()
                        // The video task is scheduled as stateful under "take video" in the BIND
                        // state. Then a CameraViewAction built with code 0 is posted through
                        // cameraView.l.
                        val engine = cameraView.q
                        (engine.orchestrator).scheduleStateful("take video", EngineState.BIND, EngineTask(engine, file, videoRequest, 23))
                        cameraView.l.post(CameraViewAction(cameraView, 0))
                    }
                }
            }
        }
    }
}
