package app.adutil

import android.util.Log

/** Stand-in for the ad SDK's logger. */
object AdLogger {
    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e("Ads", message, error)
    }
}
