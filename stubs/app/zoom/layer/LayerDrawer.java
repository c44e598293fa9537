package app.zoom.layer;

import android.graphics.Canvas;
import android.view.View;

/** Stand-in: draws nothing over or under the zoomed view. */
public class LayerDrawer {
    public final View view;

    public LayerDrawer(View view) {
        this.view = view;
    }

    public void draw(Canvas canvas) {
    }
}
