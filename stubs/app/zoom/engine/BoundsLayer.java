package app.zoom.engine;

/** Stand-in: one of the zoom engine's bounds layers. */
public class BoundsLayer {
}
