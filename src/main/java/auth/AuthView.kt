package auth

import app.book.support.PresenterView
import auth2.ErrorDialogView

/**
 * The sign-in and sign-up screen (AuthFragment). The merged listeners name the progress and the
 * error dialog hideLoading and showErrorDialog; they are the screen's hideProgress and showError.
 */
interface AuthView : PresenterView, ErrorDialogView {
    fun hideProgress()
    fun showProgress()
    fun showError(error: String)
    fun showGoogleAuthError()
    fun startUpdateWorker()

    fun hideLoading() = hideProgress()
    override fun showErrorDialog(message: String) = showError(message)
}
