package analytics.metrica

/**
 * One analytics service; CompositeMetrica hands each call to all of them.
 */
interface AnalyticsTracker {
    val name: String

    fun setEmail(email: String)

    fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>)
}
