/*
 * Runs one of three suspend steps of the auth flow on an AuthPresenter, chosen by the integer
 * selector. Step 1 signs out and on success chains into step 0, which saves the email and
 * navigates.
 */
package auth2

import app.coroutines.PresenterSuspendLambda
import app.prefs.AppPreferences
import app.runtime.libraryArgs
import app.usecase2.HistoryDataSource
import app.usecase2.SignOut
import authflow.AuthResultSuspendLambda
import com.qualeren.app.presentation.auth.AuthPresenter

class AuthSuspendLambda(
    val exchangeSelf: Int,
    val presenter: AuthPresenter
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (exchangeSelf) {
            0 -> {
                presenter.viewState.showProgress()
                (presenter.configHolder.value as AppPreferences).helper.saveValueSuspend(presenter.email)
                // Runs only after saveValueSuspend has returned, so the email is stored before
                // navigation starts.
                presenter.viewState.navigateTo(libraryArgs(1, true, presenter.isSubmitting))
            }
            // Passes null as the second handler, so only the success path continues, into step 0.
            1 -> {
                (presenter.authInteractor.value as SignOut).fetchResult().onResult(AuthSuspendLambda(0, presenter), null)
            }
            else -> {
                (presenter.resourceHolder.value as HistoryDataSource).process(presenter.email.orEmpty()).onResult(
                    AuthResultSuspendLambda(presenter, 1),
                    PresenterSuspendLambda(presenter, 9)
                )
            }
        }
    }
}
