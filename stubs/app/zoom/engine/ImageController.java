package app.zoom.engine;

import android.view.View;

/** Stand-in for the image-zoom library's controller of one view. */
public class ImageController extends ZoomEngine {
    public final View view;

    public ImageController(View view) {
        this.view = view;
    }
}
