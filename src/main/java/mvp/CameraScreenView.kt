package mvp

import com.qualeren.domain.model.enums.MediaType
import view2.CameraView

/**
 * The camera screen's view: CameraPresenter's [CameraView], whose initCamera command is the
 * screen's [setupCamera] (same arguments under other names).
 */
interface CameraScreenView : CameraView {

    fun isVideoEnabled(): Boolean

    fun isAudioEnabled(): Boolean

    fun setVideoEnabled(enabled: Boolean)

    fun setAudioEnabled(enabled: Boolean)

    fun setupCamera(mediaFileType: MediaType, maxSize: Int, flashEnabled: Boolean, frontFacing: Boolean)

    override fun initCamera(mediaType: MediaType, maxItems: Int, allowCrop: Boolean, allowEdit: Boolean) =
        setupCamera(mediaType, maxItems, allowCrop, allowEdit)

    // The presenter sends neither; the screen has no loading or swipe state.
    override fun setLoading(isLoading: Boolean) {}

    override fun setSwipeEnabled(isEnabled: Boolean) {}
}

/** The fragment's call of the view state's initCamera, by the screen's argument names. */
fun CameraView.setupCamera(mediaFileType: MediaType, maxSize: Int, flashEnabled: Boolean, frontFacing: Boolean) =
    initCamera(mediaFileType, maxSize, flashEnabled, frontFacing)
