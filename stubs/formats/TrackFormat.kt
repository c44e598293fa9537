// Stand-in for media3's Format (media3-common is not served here), which CallbackRunnable 1 hands
// to the DRM session manager.
package formats

class TrackFormat
