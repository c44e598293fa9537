package trace

import android.os.SystemClock
import java.util.EnumMap

/**
 * When each traced step last started, in milliseconds since boot.
 */
class TraceTracker {
    val startTimes = EnumMap<TraceEvent, Long>(TraceEvent::class.java)

    fun start(event: TraceEvent) {
        startTimes[event] = SystemClock.elapsedRealtime()
    }
}
