/*
 * Forwards the email and each event to every tracker in its list, in insertion order; with an
 * empty list both calls do nothing.
 */
package analytics.metrica

class CompositeMetrica(
) : AnalyticsTracker {

    override val name: String =  "FABRIC_METRICA"

    companion object

    @JvmField
    val trackers = arrayListOf<AnalyticsTracker>()

    override fun setEmail(email: String) {
        trackers.forEach { it.setEmail(email) }
    }

    override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) {
        trackers.forEach { it.logEvent(event, *data) }
    }

}
