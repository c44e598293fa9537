/*
 * Chooses a process-wide logger lazily on the first message, using double-checked locking on a
 * volatile field so that only one thread creates it, and provides compare-and-set helpers for
 * values that may be set once.
 */
package app.rx

import android.util.Log
import app.factory2.LogcatLogger
import app.factory2.NoOpLogger

@Volatile
var logger: Logger2? = null

val lock = Any()

inline fun <T> CasTarget<T>.setOnce(value: T) {
    val success = compareAndSet(null, value)
    // A second call finds the target already non-null, so the compare fails and check throws
    // IllegalStateException.
    check(success) { "Value is already initialized: $this" }
}

fun logMessage(message: String) {
    if (logger == null) {
        synchronized(lock) {
            if (logger == null) {
                // The logger kind depends on whether android.util.Log can be called.
                logger = try {
                    // The result is ignored; this call only probes, and if it throws, the no-op
                    // logger is chosen.
                    Log.isLoggable("", Log.DEBUG)
                    LogcatLogger(13)
                } catch (e: Throwable) {
                    NoOpLogger(13)
                }
            }
        }
    }
    requireNotNull(logger).log(message)
}

inline fun <T> CasTarget<T>.requireValue(): T =
    requireNotNull(get()) {
        "Value was not initialized"
    }
