/*
 * Runs a camera screen that takes either a picture or a video, as chosen by the presenter's media
 * type, and passes gallery picks to that presenter. onCreate copies the arguments into the
 * presenter and asks its view state to configure the camera. onViewCreated binds the camera to the
 * view lifecycle, registers the gallery loader's callback and routes each button to a presenter
 * call. The view-interface overrides turn commands into CameraView settings, and the media type
 * decides both the capture path and the loader.
 */
package com.qualeren.app.ui.fragment.camera

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import base.BaseFragment
import cameralisteners.CameraEventsListener
import com.qualeren.app.R
import com.qualeren.app.presentation.camera.CameraPresenter
import com.qualeren.domain.model.enums.MediaType
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import databinding.FragmentCameraBinding
import com.otaliastudios.cameraview.size.SizeSelectors
import insets.applyInsets
import java.io.File
import legacyloaders.LegacyPhotoLoader
import legacyloaders.LegacyVideoLoader
import loaders.PhotoLoader
import loaders.VideoLoader
import moxy.presenter.InjectPresenter
import mvp.CameraScreenView
import mvp.setupCamera
import kotlin.LazyThreadSafetyMode

class CameraFragment : BaseFragment<FragmentCameraBinding>(), CameraScreenView {

    /**
     * Assigned by CameraFragment$$PresentersBinder's bind; because it is lateinit, reading it
     * before that assignment throws.
     */
    @InjectPresenter
    lateinit var presenter: CameraPresenter

    /**
     * These are plain flags, exposed through the is/set pairs below, and both start as false.
     * setupCamera turns camera audio OFF without reading audioEnabled.
     */
    private var videoEnabled: Boolean = false
    private var audioEnabled: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCameraBinding =
        FragmentCameraBinding::inflate

    /**
     * Each loader is built on first access. onViewCreated and launchGallery choose with the same
     * expression, so they get the same instance, and a loader that neither of them picks is never
     * built.
     */
    private val legacyVideoLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LegacyVideoLoader() }
    private val legacyPhotoLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LegacyPhotoLoader() }
    private val videoLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoLoader() }
    private val photoLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PhotoLoader() }

    companion object {
        /**
         * Keys of the arguments Bundle that onCreate reads.
         */
        private const val KEY_MEDIA_TYPE = "MEDIA_TYPE"
        private const val KEY_MAX_SIZE = "MAX_SIZE"
        private const val KEY_REQUEST_ID = "REQUEST_ID"

        /**
         * Scales the view around its centre (pivots at 0.5 of its own size) over 300 ms, and
         * fillAfter keeps the end scale afterwards. For example, capture shrinks the shutter from
         * 1 to 0.8 for video, and resetCaptureButton restores it from 0.8 to 1.
         */
        @JvmStatic
        fun animateScale(view: AppCompatImageView, fromScale: Float, toScale: Float) {
            val scale = ScaleAnimation(
                fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scale.fillAfter = true
            scale.duration = 300
            view.startAnimation(scale)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // récupération des arguments
        arguments?.let { arguments ->
            presenter.apply {
                // The media type argument is required, and the !! throws if it is absent. maxSize
                // falls back to -1 and requestId to 0.
                val mediaType = arguments.getParcelable<MediaType>(KEY_MEDIA_TYPE)!!
                val maxSize = arguments.getInt(KEY_MAX_SIZE, -1)
                val requestId = arguments.getLong(KEY_REQUEST_ID)
                this.mediaType = mediaType
                this.requestId = requestId
                // flashEnabled and frontFacing come from the presenter, so the camera starts with
                // the flash and facing the presenter currently holds.
                viewState.setupCamera(
                    mediaFileType = mediaType,
                    maxSize = maxSize,
                    flashEnabled = flashEnabled,
                    frontFacing = frontFacing
                )
            }
        }
    }


    // L'initialisation des composants de l'interface
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true, bottom = true)
        // CameraView follows the view's lifecycle, not the fragment's. From Android 13 (TIRAMISU)
        // up the newer loaders are used, otherwise the legacy ones. VIDEO picks a video loader and
        // any other type a photo loader, and load's callback passes files and error to
        // presenter.attachMedia.
        binding.cameraView.setLifecycleOwner(viewLifecycleOwner)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            if (presenter.mediaType == MediaType.VIDEO) videoLoader else photoLoader
        else if (presenter.mediaType == MediaType.VIDEO) legacyVideoLoader
        else legacyPhotoLoader).load(activity) { files, error ->
            presenter.attachMedia(files, error)
        }
        // Each button only calls the presenter; no camera action happens directly in these
        // listeners.
        binding.galleryButton.setOnClickListener { presenter.launchGallery() }
        binding.flashButton.setOnClickListener { presenter.changeFlash() }
        binding.facingButton.setOnClickListener { presenter.changeFacing() }
        binding.cameraButton.setOnClickListener { presenter.onCaptureClick() }
    }

    override fun isVideoEnabled(): Boolean {
        return videoEnabled
    }

    override fun isAudioEnabled(): Boolean {
        return audioEnabled
    }

    override fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
    }

    override fun setAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
    }

    // réinitialisation du bouton pour la capture
    fun resetCaptureButton() {
        animateScale(binding.cameraButton, 0.8f, 1f)
        // Also empties the progress bar so the next capture starts from zero.
        binding.progressBar.apply {
            progress = .0f
            t?.cancel()
        }
    }

    // The shutter, as CameraControlsClickListener's last case has it: a tap while recording stops
    // the video; else a picture, or a video into filesDir/video_<millis>.mp4 with the button shrunk.
    override fun capture() {
        val cameraView = binding.cameraView
        // isTakingVideo is checked before the media type. A media type other than IMAGE or VIDEO
        // does nothing.
        when {
            cameraView.isTakingVideo -> cameraView.stopVideo()
            presenter.mediaType == MediaType.IMAGE -> {
                // Disabling the shutter ignores further taps while the picture is being taken.
                binding.cameraButton.isEnabled = false
                cameraView.takePicture()
            }
            presenter.mediaType == MediaType.VIDEO -> {
                animateScale(binding.cameraButton, 1f, 0.8f)
                cameraView.takeVideo(File(requireContext().filesDir, "video_${System.currentTimeMillis()}.mp4"))
            }
        }
    }

    // The loader onViewCreated chose.
    override fun launchGallery() {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            if (presenter.mediaType == MediaType.VIDEO) videoLoader else photoLoader
        else if (presenter.mediaType == MediaType.VIDEO) legacyVideoLoader
        else legacyPhotoLoader).launch()
    }

    override fun updateFacing(isFront: Boolean) {
        val camera = if (isFront) Facing.FRONT else Facing.BACK
        binding.cameraView.setFacing(camera)
    }

    override fun updateFlash(enabled: Boolean) {
        if (enabled) {
            binding.flashButton.setImageResource(R.drawable.ic_flash_enabled)
            // In VIDEO mode, TORCH keeps the light on during recording; in picture mode, ON fires
            // with the shot. The mode is whatever setupCamera last set.
            binding.cameraView.setFlash(
                if (binding.cameraView.mode == Mode.VIDEO) Flash.TORCH
                else Flash.ON
            )
        } else {
            binding.flashButton.setImageResource(R.drawable.ic_flash_disabled)
            binding.cameraView.setFlash(Flash.OFF)
        }
    }

    override fun setupCamera(
        mediaFileType: MediaType,
        maxSize: Int,
        flashEnabled: Boolean,
        frontFacing: Boolean
    ) {
        // Closing first lets the new mode, sizes, flash and facing take effect on the open() at
        // the end.
        binding.cameraView.close()
        binding.cameraView.addCameraListener(CameraEventsListener(this))

        // Only a positive maxSize takes the first branch. Zero or the -1 default uses
        // SizeSelectors.biggest() alone.
        val ratio = if (maxSize > 0) SizeSelectors.or(
                SizeSelectors.and(
                    SizeSelectors.maxWidth(maxSize),
                    SizeSelectors.maxHeight(maxSize)
                ),
                SizeSelectors.biggest()
        )
        else SizeSelectors.biggest()
        // SizeSelectors.or uses the first selector that yields any size. With maxSize 1080, sizes
        // no wider and no taller than 1080 are taken, and the biggest size is used only if none
        // fit.
        binding.cameraView.apply {
            when (mediaFileType) {
                MediaType.IMAGE -> {
                    setMode(Mode.PICTURE)
                    setAudio(Audio.OFF)
                    setPictureSize(ratio)
                }
                MediaType.VIDEO -> {
                    setMode(Mode.VIDEO)
                    // Audio is OFF for video as well, so recordings have no sound.
                    setAudio(Audio.OFF)
                    setVideoSize(ratio)
                    // Caps each recording at 60 * 1000 ms, which is one minute.
                    setVideoMaxDuration(60 * 1000)
                }
                else -> {}
            }
            // The mode is read after the when above has set it, so VIDEO gets TORCH and PICTURE
            // gets ON. For a type that neither branch matches, the previous mode decides.
            setFlash(
                when {
                    !flashEnabled -> Flash.OFF
                    binding.cameraView.mode == Mode.VIDEO -> Flash.TORCH
                    else -> Flash.ON
                }
            )
            setFacing(if (frontFacing) Facing.FRONT else Facing.BACK)
            open()
        }

    }

}
