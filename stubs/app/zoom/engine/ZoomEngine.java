package app.zoom.engine;

import android.view.MotionEvent;
import android.view.View;
import app.zoom.scale.ScaleAnimator;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image-zoom library's engine (the library is not served here): it keeps the
 * view's and image's sizes and a transform, and lets the view show its image unzoomed.
 */
public class ZoomEngine {
    public final ZoomState state = new ZoomState();
    public final List<Object> listeners = new ArrayList<>();
    public final Transform transform = new Transform();
    public final BoundsLayer firstLayer = new BoundsLayer();
    public final BoundsLayer secondLayer = new BoundsLayer();
    public final BoundsLayer thirdLayer = new BoundsLayer();
    public final BoundsLayer fourthLayer = new BoundsLayer();
    public final ScaleAnimator animator = new ScaleAnimator(this);
    public final ImageState imageState = new ImageState();
    public final Position position = new Position();
    /** The pager the zoomed image hands horizontal drags to. */
    public Object viewPager;

    public void updateLayout() {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void zoomIn() {
    }

    public void zoomOut() {
    }
}
