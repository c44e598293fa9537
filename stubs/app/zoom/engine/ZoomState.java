package app.zoom.engine;

/** Stand-in: the sizes the zoom engine works with. */
public class ZoomState {
    public int viewWidth;
    public int viewHeight;
    public int imageWidth;
    public int imageHeight;
}
