package logging

import android.util.Log

/**
 * The app's log as its callers use it (RatingPrompter's failed trial check): Android's log.
 */
object Logger {
    fun w(message: String = "", error: Throwable? = null) {
        Log.w("Logger", message, error)
    }
}
