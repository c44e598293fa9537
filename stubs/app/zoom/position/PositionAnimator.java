package app.zoom.position;

import app.zoom.view.ZoomableView;

/** Stand-in for the image-zoom library's position animator. */
public class PositionAnimator {
    public final ZoomableView view;

    public PositionAnimator(ZoomableView view) {
        this.view = view;
    }
}
