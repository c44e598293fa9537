package delete.profile.coroutines

import app.book.support.PresenterView

/**
 * The delete-profile screen: shows the account email, progress while deleting, the resend-code
 * timer, and the end of the deletion.
 */
interface DeleteProfileView : PresenterView {
    fun showEmail(email: String)

    fun showProgress()

    fun hideProgress()

    fun showResendCode()

    // Replayed by ViewStateCommand 25; the screen itself leaves through the auth start instead.
    fun onProfileDeleted() {}
}
