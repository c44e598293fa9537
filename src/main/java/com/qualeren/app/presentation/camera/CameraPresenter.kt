package com.qualeren.app.presentation.camera

import analytics.metrica.AnalyticsEvent
import android.net.Uri
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment
import java.io.File
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.enums.MediaType
import moxy.InjectViewState
import view2.CameraView

@InjectViewState
class CameraPresenter : BasePresenter<CameraView>() {
    var startTime: Long = 0
    var mediaType: MediaType? = null
    var isFrontCamera = false
    var isRecording = false

    /**
     * The view event is logged from init, so it fires once per presenter instance, not per view
     * attach.
     */
    init {
        analytics.logEvent(AnalyticsEvent.CAMERA_VIEW)
    }

    /** The id the opening screen waits for on the confirmed media's NoteUpdateEvent. */
    var requestId: Long = 0
    var flashEnabled = false

    /** The screen's name for [isFrontCamera]. */
    var frontFacing: Boolean
        get() = isFrontCamera
        set(value) { isFrontCamera = value }

    /**
     * A picture or video the camera took, or one the gallery loader picked: the first file goes
     * to ConfirmMediaFragment, in the camera's flow, with this screen's media type and request id.
     */
    fun attachMedia(files: List<File>?, error: Throwable?) {
        if (error != null) return handleError(error)
        val file = files?.firstOrNull() ?: return
        viewState.showBook(
            ScreenFactory.create(
                ConfirmMediaFragment::class,
                "FILE_URI" to Uri.fromFile(file).toString(),
                "MEDIA_TYPE" to mediaType,
                "REQUEST_ID" to requestId
            )
        )
    }

    fun launchGallery() = viewState.launchGallery()

    fun changeFlash() {
        flashEnabled = !flashEnabled
        viewState.updateFlash(flashEnabled)
    }

    fun changeFacing() {
        isFrontCamera = !isFrontCamera
        viewState.updateFacing(isFrontCamera)
    }

    fun onCaptureClick() = viewState.capture()
}
