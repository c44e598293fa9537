package app.runtime

import com.qualeren.app.App
import com.qualeren.app.observer.AppLifecycleObserver
import com.qualeren.data.network.socket.SocketManager
import app.event.EventBus
import io.objectbox.BoxStore
import analytics.metrica.CompositeMetrica
import scope.UiScope

/**
 * Kind-discriminated lambda replacing an anonymous `() -> B` expression.
 * The kind selects which dependency is resolved for the captured [app].
 */
class KoinResolver(
    private val app: App,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 4 map to fixed types; any other value, negative included, resolves
        // CompositeMetrica.
        return when (kind) {
            // Every call resolves from the container again; nothing is cached in this object.
            0 -> com.bumptech.glide.c_2.q(app).get(null, AppLifecycleObserver::class, null)
            1 -> com.bumptech.glide.c_2.q(app).get(null, BoxStore::class, null)
            2 -> com.bumptech.glide.c_2.q(app).get(null, UiScope::class, null)
            3 -> com.bumptech.glide.c_2.q(app).get(null, EventBus::class, null)
            4 -> com.bumptech.glide.c_2.q(app).get(null, SocketManager::class, null)
            else -> com.bumptech.glide.c_2.q(app).get(null, CompositeMetrica::class, null)
        }
    }
}
