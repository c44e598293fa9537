package app.util

/**
 * The name the models and repositories import for the app's clock. The fuller helper in
 * util/AppUtils.kt (held) reads TrueTime's cached SNTP time when it was initialised and otherwise
 * falls back to the device wall clock; TrueTime is not set up here, so this is that fallback.
 */
object AppUtils {
    @JvmStatic
    fun getNtpTimeMillis(): Long = System.currentTimeMillis()
}
