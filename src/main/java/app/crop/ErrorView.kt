package app.crop

import moxy.MvpView

/**
 * The image crop screen: saves the cropped image under the given path.
 */
interface ErrorView : MvpView {
    fun saveCroppedImage(path: String)
}
