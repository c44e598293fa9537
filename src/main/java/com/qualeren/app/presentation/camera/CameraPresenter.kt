package com.qualeren.app.presentation.camera

import analytics.metrica.AnalyticsEvent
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
}
