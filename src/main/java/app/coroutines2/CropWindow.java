/*
 * Holds a crop rectangle with its size limits and answers geometric questions about it. Effective
 * minimum and maximum sizes combine the window limits with result limits divided by per-axis scale
 * factors. getPressedHandle maps a touch point to an edge, corner or centre handle of the
 * rectangle.
 */
package app.coroutines2;

import android.graphics.RectF;

import com.canhub.cropper.CropWindowMoveHandler;

public final class CropWindow {

    public final RectF edges = new RectF();
    /**
     * getRect copies edges into this one reused object, so each call overwrites what an earlier
     * caller received.
     */
    public final RectF edgesCopy = new RectF();
    public float minWindowWidth;
    public float minWindowHeight;
    public float maxWindowWidth;
    public float maxWindowHeight;
    public float minResultWidth;
    public float minResultHeight;
    public float maxResultWidth;
    public float maxResultHeight;
    /**
     * The result limits are divided by these, so they must not be zero; a value of 1 leaves the
     * result limits unscaled.
     */
    public float scaleFactorWidth = 1.0F;
    public float scaleFactorHeight = 1.0F;

    /**
     * Returns the larger axis gap; for example, (0,0) and (3,4) give 4.
     */
    public static float getMaxDistance(float x1, float y1, float x2, float y2) {
        return Math.max(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }

    public static boolean isInRect(float x, float y, float left, float top, float right, float bottom) {
        // The comparisons are strict, so points on the border count as outside.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Takes the smaller of the two limits: maxWindowHeight 800, maxResultHeight 1000 and
     * scaleFactorHeight 2 give min(800, 500) = 500.
     */
    public final float getMaxHeight() {
        float f = this.maxWindowHeight;
        float f2 = this.maxResultHeight / this.scaleFactorHeight;
        return f > f2 ? f2 : f;
    }

    public final float getMaxWidth() {
        float f = this.maxWindowWidth;
        float f2 = this.maxResultWidth / this.scaleFactorWidth;
        return f > f2 ? f2 : f;
    }

    /**
     * Takes the larger of the two, so the stricter minimum wins.
     */
    public final float getMinHeight() {
        float f = this.minWindowHeight;
        float f2 = this.minResultHeight / this.scaleFactorHeight;
        return f < f2 ? f2 : f;
    }

    public final float getMinWidth() {
        float f = this.minWindowWidth;
        float f2 = this.minResultWidth / this.scaleFactorWidth;
        return f < f2 ? f2 : f;
    }

    // The outer sixths of the window on each side act as edge and corner handles.
    public final CropWindowMoveHandler.Type getPressedHandle(float x, float y, boolean isCenterMoveEnabled) {
        RectF rectF = this.edges;
        float width = rectF.width() / 6;
        float left = rectF.left;
        float right = (width * 5) + left;
        float height = rectF.height() / 6;
        float top = rectF.top;
        float upper = top + height;
        float lower = (5 * height) + top;
        // With left 0 and width 600, a sixth is 100. An x below 100 falls in the left column,
        // below 500 in the middle, and otherwise in the right. Points outside the rectangle are
        // not rejected and fall into the nearest column or row.
        if (x < left + width) {
            if (y < upper) {
                return CropWindowMoveHandler.Type.TOP_LEFT;
            }
            if (y < lower) {
                return CropWindowMoveHandler.Type.LEFT;
            }
            return CropWindowMoveHandler.Type.BOTTOM_LEFT;
        }
        if (x < right) {
            if (y < upper) {
                return CropWindowMoveHandler.Type.TOP;
            }
            if (y < lower) {
                // The middle cell returns null when centre moves are off.
                return isCenterMoveEnabled ? CropWindowMoveHandler.Type.CENTER : null;
            }
            return CropWindowMoveHandler.Type.BOTTOM;
        }
        if (y < upper) {
            return CropWindowMoveHandler.Type.TOP_RIGHT;
        }
        if (y < lower) {
            return CropWindowMoveHandler.Type.RIGHT;
        }
        return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
    }

    public final RectF getRect() {
        RectF rectF = this.edges;
        RectF copy = this.edgesCopy;
        copy.set(rectF);
        return copy;
    }
}
