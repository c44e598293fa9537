package app.zoom.engine;

/** Stand-in: the image's current scale and horizontal offset. */
public class Position {
    public float scale = 1f;
    public float offsetX;
}
