/*
 * kz4 whose get reads a value from the captured source, treating it as a Class, fy1, nl0 or al0
 * for kinds 0, 1, 2 and any other kind respectively.
 */
package app.dispatch4;

import yads.al0;
import yads.el0;
import yads.fy1;
import yads.kz4;
import yads.nl0;
import yads.px1;

public final class LazyGetter implements kz4 {
    public final int kind;
    /**
     * Its runtime type must match kind, or get throws ClassCastException.
     */
    public final Object source;

    public LazyGetter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return el0.a((Class) source);
            case 1:
                return ((fy1) source).c();
            case 2:
                return px1.b((nl0) source);
            default:
                return px1.a((al0) source);
        }
    }
}
