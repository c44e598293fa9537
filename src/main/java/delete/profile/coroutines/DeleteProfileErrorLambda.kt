/*
 * Handles profile-deletion failures in two ways: deleteProfileErrorAction hands the exception to
 * showError with a no-op action, while deleteProfileError hides progress and shows the handled
 * message.
 */
package delete.profile.coroutines

import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter

internal fun DeleteProfilePresenter.deleteProfileErrorAction(exception: Exception)
{
    showError(
        exception = exception, action = {}
    )
}

internal fun DeleteProfilePresenter.deleteProfileError(exception: Exception)
{
        viewState.hideProgress()

        errorHandler.handleError(
            exception, null) { messenger.showMessage(it) }
}
