/*
 * kz4 whose get hands the captured nc0 loader to one of three el0 static methods for kinds 0 to 2,
 * with target cast to Class.
 */
package app.dispatch4;

import yads.el0;
import yads.kz4;
import yads.nc0;

public final class ClassResolver implements kz4 {
    public final int kind;
    public final Object target;
    public final nc0 loader;

    public ClassResolver(Object target, nc0 loader, int kind) {
        this.kind = kind;
        this.target = target;
        this.loader = loader;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return el0.c((Class) target, loader);
            case 1:
                return el0.b((Class) target, loader);
            case 2:
                return el0.a((Class) target, loader);
            default:
                // For any other kind, target must itself be an el0, and its instance method a
                // receives the loader.
                return ((el0) target).a(loader);
        }
    }
}
