package app.gestures;

import android.view.View;

/** Stand-in for the image-zoom library's pager touch hook: the pager handles its touches itself. */
public final class ZoomTouchHandler {
    public static final View.OnTouchListener pagerTouchListener = (v, event) -> false;

    private ZoomTouchHandler() {
    }
}
