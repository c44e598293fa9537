package app.runtime

import com.qualeren.app.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.objectbox.BoxStore
import java.util.concurrent.CancellationException

/**
 * Uncaught exception handler: cancellations are only reported, other crashes are
 * recorded with the [objectBoxStore] and then passed on to the [delegate].
 */
class CrashReportingHandler(
    app: App,
    private val delegate: Thread.UncaughtExceptionHandler?,
    private val objectBoxStore: BoxStore,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Cancellations skip the delegate, so they never reach the default handler.
        if (throwable is CancellationException) {
            runCatching { FirebaseCrashlytics.getInstance().recordException(throwable) }
            return
        }
        // runCatching keeps a failure while recording from stopping the delegate call.
        runCatching { App.logObjectBoxDiagnostics(objectBoxStore, throwable) }
        // With a null delegate the crash is only recorded.
        delegate?.uncaughtException(thread, throwable)
    }
}
