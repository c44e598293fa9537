/*
 * Function0 that returns the result of one of thirteen static xn2 methods applied to the stored
 * source. The kind code fixed at construction picks the method, so one class covers thirteen
 * separate calls.
 */
package app.dispatch4;

import yads.xn2;

public final class CaseInvoker implements kotlin.jvm.functions.Function0 {
    public final xn2 source;
    public final int kind;

    public CaseInvoker(xn2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 11 map to fixed methods; any other value, such as 12 or -1, falls to h, so an
        // out-of-range kind is not rejected.
        switch (this.kind) {
            case 0:
                return xn2.k(this.source);
            case 1:
                return xn2.e(this.source);
            case 2:
                return xn2.j(this.source);
            case 3:
                return xn2.l(this.source);
            case 4:
                return xn2.i(this.source);
            case 5:
                return xn2.c(this.source);
            case 6:
                return xn2.m(this.source);
            case 7:
                return xn2.b(this.source);
            case 8:
                return xn2.a(this.source);
            case 9:
                return xn2.d(this.source);
            case 10:
                return xn2.f(this.source);
            case 11:
                return xn2.g(this.source);
            default:
                return xn2.h(this.source);
        }
    }
}
