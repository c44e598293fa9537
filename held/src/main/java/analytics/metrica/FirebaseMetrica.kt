package analytics.metrica

import android.app.Application
import android.os.Bundle

import bundles.BundleFactory

import com.google.firebase.analytics.FirebaseAnalytics

import component.ScopeOwner
import container.DiContainer
import context.KoinContext
import di.ComponentRegistry

class FirebaseMetrica(
) : AnalyticsTracker, ScopeOwner {

    override fun getKoin(): DiContainer = ComponentRegistry.containerOf(this)

    override val name: String =  "FIREBASE_METRICA"

    /**
     * The Application comes from the root scope on first access.
     */
    @JvmField
    val application: Lazy<Application> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (getKoin().registry as KoinContext).rootScope.resolve(null, Application::class, null) as Application
    }

    /**
     * Building this at construction reads the lazy application at once, so the container must
     * already hold an Application.
     */
    @JvmField
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application.value).apply {
        setAnalyticsCollectionEnabled(true)
    }

    /**
     * The email serves both as the user id and as the "email" user property.
     */
    override fun setEmail(email: String) {
        analytics.setUserId(email)
        analytics.setUserProperty("email", email)
    }

    override fun logEvent(event: AnalyticsEvent, vararg data: Pair<*, *>) {
        val bundle: Bundle = BundleFactory.create(*data)
        analytics.logEvent(event.eventName, bundle)
    }

}
