/*
 * Suspending steps that each fetch one use case's result and send success onward or failure to an
 * error handler; clearing the session leads, via confirmThenLoad, to sign-out and then restartApp.
 */
package delete.profile.coroutines

import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter

internal suspend fun DeleteProfilePresenter.loadSignOut()
{
        signOut.value.fetchResult().onResult(
            onData =
            {

                restartApp()
            },
            onError =
            {
                deleteProfileError(it)
            })
}

// Clears the session first, then signs out.
internal suspend fun DeleteProfilePresenter.loadClearSession()
{
            clearSession.value.fetchResult().onResult(
                onData =
                {

                    confirmThenLoad()
                },
                onError =
                {
                    deleteProfileError(it)
                })
}

internal suspend fun DeleteProfilePresenter.loadDeleteProfile()
{
        // Success does nothing here; only failure is handled, through deleteProfileErrorAction
        // rather than deleteProfileError.
        deleteProfile.value.fetchResult().onResult(
            onData =
            {
            },
            onError =
            {
                deleteProfileErrorAction(it)
            })
}
