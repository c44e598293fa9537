package app.zoom.position;

import android.view.View;

/** Stand-in: told when the zoom engine moves the image; redraws the view. */
public class ImageUpdateListener {
    public final View view;
    public final int kind;

    public ImageUpdateListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onUpdate() {
        view.invalidate();
    }
}
