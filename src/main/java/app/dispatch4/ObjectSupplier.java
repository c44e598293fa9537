/*
 * kz4 that returns ml0.a() for kind 0 and, for any other kind, a new al0 on each get.
 */
package app.dispatch4;

import yads.al0;
import yads.kz4;
import yads.ml0;

public final class ObjectSupplier implements kz4 {
    public final int kind;

    public ObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ml0.a();
            default:
                // Not cached: every call creates a separate instance.
                return new al0();
        }
    }
}
