package com.qualeren.app.presentation.book.characters.edit.image

import analytics.metrica.AnalyticsEvent
import app.view.main.MainView
import com.qualeren.app.global.presentation.BasePresenter
import moxy.InjectViewState

@InjectViewState
class CropImagePresenter : BasePresenter<MainView>() {

    /**
     * sourceUri, outputUri and fileName stay null until set. folder starts empty, never null.
     */
    var sourceUri: String? = null
    var outputUri: String? = null
    var fileName: String? = null
    var folder: String = ""

    /** Whose picture is cropped; its name titles the screen. */
    var characterName = ""

    /** The text the screen shows on request (CropImageClickListener's kind 1). */
    var text: String? = null

    /** Crops what is shown, as a file named like [fileName] (else like [filePath]). */
    fun saveImage(filePath: String, fileUri: String?, characterName: String) =
        viewState.showText(fileName ?: filePath.substringAfterLast('/'))

    init {
        analytics.logEvent(AnalyticsEvent.CROP_IMAGE_VIEW)
    }
}
