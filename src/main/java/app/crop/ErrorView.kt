package app.crop

import moxy.MvpView

/**
 * The second image crop screen, the twin of app.view.main.MainView: saves the cropped image under
 * the given file name and asks to confirm.
 */
interface ErrorView : MvpView {
    fun showText(fileName: String)

    fun showConfirm(title: String, subtitle: String, message: String)
}
