/*
 * Corner size that returns the same stored value for any bounds, with equals and hashCode based
 * only on that float.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float value;

    public FixedCornerSize(float value) {
        this.value = value;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        return this.value == ((FixedCornerSize) obj).value;
    }

    @Override
    public final int hashCode() {
        float f = this.value;
        // Arrays.hashCode over a one-element array gives 31 plus the Float's own hash.
        return Arrays.hashCode(new Object[]{Float.valueOf(f)});
    }
}
