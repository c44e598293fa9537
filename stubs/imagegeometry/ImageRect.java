package imagegeometry;

import android.graphics.Matrix;
import android.graphics.RectF;
import app.zoom.engine.Position;

/** Stand-in for the image-zoom library's image rectangle. */
public class ImageRect {
    public static final Matrix tmpMatrix = new Matrix();
    public final RectF bounds = new RectF();
    public float rotation;
    public float pivotX;
    public float pivotY;

    public void applyPosition(Position position) {
        bounds.offsetTo(position.offsetX, bounds.top);
    }
}
