/*
 * Keeps the media uri and duration for the confirm screen and logs the screen's view event when
 * the presenter is created.
 */
package com.qualeren.app.presentation.camera

import analytics.metrica.AnalyticsEvent
import android.net.Uri
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.enums.MediaType
import moxy.InjectViewState
import view2.MediaPickView

@InjectViewState
class ConfirmMediaPresenter : BasePresenter<MediaPickView>() {
    var mediaUri: Uri? = null
    /**
     * Stays zero until something sets it.
     */
    var mediaDuration = 0L

    init {
        // Initializes the MediaType companion
        MediaType.Companion
        analytics.logEvent(AnalyticsEvent.CONFIRM_MEDIA_VIEW)
    }
}
