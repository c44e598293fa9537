/*
 * KoinResolver resolves one dependency from app's Koin container on each call. Kinds 0 to 4 map to
 * AppLifecycleObserver, BoxStore, AppPreferences, EventBus and SocketManager, and any other kind
 * maps to CompositeMetrica.
 */
package app.runtime

import com.qualeren.app.App
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.socket.SocketManager
import app.event.EventBus
import io.objectbox.BoxStore
import analytics.metrica.CompositeMetrica
import app.prefs.AppPreferences
import org.koin.android.ext.android.getKoin

/**
 * Kind-discriminated lambda replacing an anonymous `() -> B` expression.
 * The kind selects which dependency is resolved for the captured [app].
 */
class KoinResolver(
    private val app: App,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Each call resolves again through getKoin, so whether the same instance returns
            // depends on how the definition is declared.
            0 -> app.getKoin().get<AppLifecycleObserver>(AppLifecycleObserver::class)
            1 -> app.getKoin().get<BoxStore>(BoxStore::class)
            2 -> app.getKoin().get<AppPreferences>(AppPreferences::class)
            3 -> app.getKoin().get<EventBus>(EventBus::class)
            4 -> app.getKoin().get<SocketManager>(SocketManager::class)
            else -> app.getKoin().get<CompositeMetrica>(CompositeMetrica::class)
        }
    }
}
