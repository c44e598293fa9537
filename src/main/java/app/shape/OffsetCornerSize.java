/*
 * Corner size that adds a fixed offset to another CornerSize's result and clamps the sum at zero.
 * Because the constructor flattens chains, delegate is never itself an OffsetCornerSize. Equality
 * therefore compares the innermost delegate and the summed offset.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize delegate;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize delegate) {
        // Collapse nested offsets into a single offset on the innermost size
        while (delegate instanceof OffsetCornerSize) {
            // For example, new OffsetCornerSize(2, new OffsetCornerSize(3, s)) stores offset 5 and
            // delegate s.
            offset += ((OffsetCornerSize) delegate).offset;
            delegate = ((OffsetCornerSize) delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // A negative offset larger than the delegate's size yields 0: a delegate of 4 with offset
        // -6 gives max(0, -2) = 0.
        return Math.max(0.0f, this.delegate.getCornerSize(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        if (!this.delegate.equals(offsetCornerSize.delegate) || this.offset != offsetCornerSize.offset) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Float valueOf = Float.valueOf(this.offset);
        return Arrays.hashCode(new Object[]{this.delegate, valueOf});
    }
}
