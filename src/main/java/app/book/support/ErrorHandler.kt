/*
 * Turns a `Throwable` into a localized message and passes it to `callback`, except for HTTP 401
 * and cancellation, which return without calling it. Every error is first printed and logged. A
 * 401 opens `AuthStartFragment` with `RESTART_APP` as the new root only when no refresh token key
 * is stored. After that, IO errors, HTTP codes and `SecurityException` map to specific strings,
 * and anything else maps to `unknown_error`. Crashlytics records IO, the remaining HTTP and
 * unknown errors, but not `SecurityException`.
 */
package app.book.support

import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import app.auth.ui.AuthStartFragment
import app.prefs.AppPreferences
import app.screens.ScreenFactory
import com.qualeren.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import navigation.AppRouter
import retrofit2.HttpException

class ErrorHandler(
    val resources: Resources,
    val router: AppRouter,
    val preferences: AppPreferences
) {
    fun handleError(error: Throwable, s: String?, callback: (String) -> Any?) {
        error.printStackTrace()
        LoggingBase.logger.error(error.message, error)
        val isHttp = error is HttpException
        // When a refresh token key exists, a 401 does nothing here.
        if (isHttp && (error as HttpException).code() == 401) {
            val g = preferences.refreshToken
            if (!(g.preferences as SharedPreferences).contains(g.key)) {
                val kClass = AuthStartFragment::class
                val b1: Boolean = true
                val pairs = arrayOf<Pair<String, Any?>>(Pair("RESTART_APP", b1))
                val command = ScreenFactory.create(kClass, *pairs)
                router.newRootScreen(command)
            }
            return
        }
        // Coroutine cancellation also lands here, because kotlinx's `CancellationException` is
        // this JVM type.
        if (error is CancellationException) { Log.e("ERROR::", error.toString()); return }
        val isIoError = error is IOException
        val res = resources
        val string: String
        if (isIoError) {
            val e = error as IOException
            FirebaseCrashlytics.getInstance().recordException(e)
            // For example, a `SocketTimeoutException` gives `server_not_available_error`, while
            // any other `IOException` gives `io_error`.
            string = res.getString(if (e is NoRouteToHostException || e is SocketTimeoutException) R.string.server_not_available_error else R.string.io_error)
        } else {
            var i = R.string.unknown_error
            if (isHttp) {
                val e = error as HttpException
                FirebaseCrashlytics.getInstance().recordException(e)
                val code = e.code()
                i = when (code) {
                    400 -> R.string.bad_request_error
                    401 -> R.string.unauthorized_error
                    403 -> R.string.forbidden_error
                    404 -> R.string.not_found_error
                    422 -> R.string.error_email_already_taken
                    500 -> R.string.internal_server_error
                    556 -> R.string.error_invalid_code
                    557 -> R.string.error_expired_code
                    559 -> R.string.account_already_exists
                    560 -> R.string.account_not_found
                    else -> i
                }
                // `s` fills the format argument; an unmapped code such as 502 keeps
                // `unknown_error`.
                string = res.getString(i, s)
            } else if (error is SecurityException) {
                string = res.getString(R.string.security_error)
            } else {
                FirebaseCrashlytics.getInstance().recordException(error)
                string = res.getString(R.string.unknown_error)
            }
        }
        callback.invoke(string)
    }
}
