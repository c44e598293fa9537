/*
 * Scale detector that damps quick-scale drags. onTouchEvent records the finger's last two Y
 * positions, and getScaleFactor uses their direction to filter the factor the platform reports.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public final class QuickScaleGestureDetector extends ScaleGestureDetector {
    public float lastY;
    public float previousY;

    public QuickScaleGestureDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }

    @Override
    public float getScaleFactor() {
        float scaleFactor = super.getScaleFactor();
        // Applies only when quick-scale is on and the current span equals its vertical part.
        // Otherwise the platform factor is returned unchanged.
        if (isQuickScaleEnabled() && getCurrentSpan() == getCurrentSpanY()) {
            final float multiplier;
            // The factor is kept only when it agrees with the drag: moving down with a factor
            // above 1, or moving up with one below 1. It is then clamped to 0.8 to 1.25, so 1.4
            // becomes 1.25. Any other case returns 1, meaning no change.
            if (lastY > previousY && scaleFactor > 1 || lastY < previousY && scaleFactor < 1) {
                multiplier = Math.max(.8f, Math.min(scaleFactor, 1.25f));
            } else {
                multiplier = 1;
            }
            return multiplier;
        }
        return scaleFactor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass processes the event first, so a factor it computes for this event is
        // compared against the positions from the previous event.
        boolean result = super.onTouchEvent(event);
        previousY = lastY;
        lastY = event.getY();
        // On a new press both fields hold the same Y, so no direction is carried over from the
        // previous gesture's last position.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            previousY = event.getY();
        }
        return result;
    }
}
