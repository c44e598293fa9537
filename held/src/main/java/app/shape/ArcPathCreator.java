/*
 * Passes f2*f with 180 and 90 to shapePath.d, then lines to (f2*f, 0), since sin 90° is 1 and sin
 * 0° is 0.
 */
package app.shape;

import app.ui.dialog.PathOperation;

public final class ArcPathCreator extends PathOperation {
    @Override // app.ui.dialog.PathOperation
    public final void addEdge(ShapePath shapePath, float f, float f2) {
        shapePath.d(f2 * f, 180.0f, 90.0f);
        double d = f2;
        double d2 = f;
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0f)) * d * d2), (float) (Math.sin(Math.toRadians(0.0f)) * d * d2));
    }
}
