/*
 * Sends analytics to Firebase. Analytics collection is turned on at construction, and the email
 * becomes both the user id and an "email" user property. Event pairs are packed into a bundle
 * under the event's name.
 */
package analytics.metrica

import android.app.Application
import android.os.Bundle

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.component.KoinComponent

class FirebaseMetrica(
) : AnalyticsTracker, KoinComponent {

    override val name: String =  "FIREBASE_METRICA"

    @JvmField
    val application: Lazy<Application> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Application>(Application::class, null, null)
    }

    @JvmField
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application.value).apply {
        setAnalyticsCollectionEnabled(true)
    }

    override fun setEmail(email: String) {
        analytics.setUserId(email)
        analytics.setUserProperty("email", email)
    }

    override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) {
        // The pairs are cast to String keys without a check, so a non-String key fails only inside
        // bundleOf.
        val bundle: Bundle = @Suppress("UNCHECKED_CAST") bundleOf(*(data as Array<out Pair<String, Any?>>))
        analytics.logEvent(event.eventName, bundle)
    }

}
