/*
 * Kotlin Function1 that casts its argument by kind and returns the matching v51.a overload applied
 * to the captured y51 owner.
 */
package app.dispatch4;

import android.graphics.drawable.Drawable;

import yads.v51;
import yads.wj2;
import yads.y51;
import yads.y61;

public final class DrawableBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final y51 owner;

    public DrawableBinder(y51 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a y61, kind 1 a Drawable and any other kind a wj2; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return v51.a(owner, (y61) value);
            case 1:
                return v51.a(owner, (Drawable) value);
            default:
                return v51.a(owner, (wj2) value);
        }
    }
}
