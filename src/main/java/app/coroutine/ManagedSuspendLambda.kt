package app.coroutine

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ManagedSuspendLambda(
    private val function: suspend (Any?) -> Any?,
    private val caseIndex: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Runs the block; failures other than cancellation are reported to Crashlytics
                try {
                    function(value as CoroutineScope)
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation still propagates instead of being
                    // reported and swallowed.
                    throw e
                } catch (e: Throwable) {
                    // A failure while reporting is also ignored, so this case only ever throws
                    // cancellation and otherwise always returns Unit.
                    runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
                }
                return Unit
            }

            1 -> {
                // The preferences produced by the transform are frozen before being returned
                val result = function(value as Preferences) as Preferences
                return (result as MutablePreferences).toPreferences()
            }

            else -> {
                // The transform edits a mutable copy, which is then returned
                val preferences = (value as Preferences).toMutablePreferences()
                // The transform's return value is ignored; only its edits to the copy are kept.
                function(preferences)
                return preferences
            }
        }
    }
}
