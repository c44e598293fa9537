// Stand-in for media3 HLS's DefaultHlsPlaylistTracker.MediaPlaylistBundle (private), whose delayed
// reload CallbackRunnable 28 runs; no playlists are loaded here.
package hls

import android.net.Uri

class PlaylistBundle {
    @JvmField var loadPending = false

    fun loadPlaylistImmediately(uri: Uri) {}
}
