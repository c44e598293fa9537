// Stand-in for media3's DefaultDrmSessionManager.PreacquiredSessionReference and the manager's
// private members its preacquire task (CallbackRunnable 1) uses. No DRM here: acquireSession
// acquires nothing.
package drm

import android.os.Looper
import formats.TrackFormat

class SessionReference(@JvmField val manager: SessionManager, @JvmField val eventDispatcher: Any?) {
    @JvmField var released = false
    @JvmField var session: Any? = null
}

class SessionManager {
    @JvmField var prepareCount = 0
    @JvmField var playbackLooper: Looper? = null
    @JvmField val references = mutableSetOf<SessionReference>()

    fun acquireSession(looper: Looper, eventDispatcher: Any?, format: TrackFormat, placeholder: Boolean): Any? = null
}
