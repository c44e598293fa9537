package app.zoom.scale;

import app.zoom.engine.ZoomEngine;

/** Stand-in: the zoom engine's scale animation. */
public class ScaleAnimator {
    public final ZoomEngine engine;
    public float scale = 1f;

    public ScaleAnimator(ZoomEngine engine) {
        this.engine = engine;
    }
}
