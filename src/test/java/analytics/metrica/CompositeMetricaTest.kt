package analytics.metrica

import org.junit.Assert.assertEquals
import org.junit.Test

class CompositeMetricaTest {

    private class RecordingTracker(override val name: String, val log: MutableList<String>) : AnalyticsTracker {
        override fun setEmail(email: String) {
            log += "$name email $email"
        }

        override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) {
            log += "$name ${event.eventName} ${data.toList()}"
        }
    }

    @Test
    fun eventsAndEmailGoToEveryTrackerInOrder() {
        val log = mutableListOf<String>()
        val metrica = CompositeMetrica()
        metrica.trackers += RecordingTracker("A", log)
        metrica.trackers += RecordingTracker("B", log)

        metrica.logEvent(AnalyticsEvent.ADD_BOOK, "id" to 7L)
        metrica.setEmail("writer@example.org")

        assertEquals(
            listOf(
                "A add_book [(id, 7)]", "B add_book [(id, 7)]",
                "A email writer@example.org", "B email writer@example.org"
            ),
            log
        )
    }
}
