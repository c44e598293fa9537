/*
 * Function0 that returns the result of one of eighteen static tp0 methods applied to the stored
 * source, with the kind code fixed at construction choosing which. None of these methods overlap
 * with the ten that GetterInvoker exposes through the Firebase Provider interface.
 */
package app.dispatch4;

import yads.tp0;

public final class ProviderInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final tp0 source;

    public ProviderInvoker(tp0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 16 are matched exactly; any other value, for example 17 or -1, returns O, so
        // a mistyped kind runs O without any error.
        switch (this.kind) {
            case 0:
                return tp0.m(this.source);
            case 1:
                return tp0.v(this.source);
            case 2:
                return tp0.D(this.source);
            case 3:
                return tp0.X(this.source);
            case 4:
                return tp0.A(this.source);
            case 5:
                return tp0.t(this.source);
            case 6:
                return tp0.y(this.source);
            case 7:
                return tp0.C(this.source);
            case 8:
                return tp0.g(this.source);
            case 9:
                return tp0.N(this.source);
            case 10:
                return tp0.c(this.source);
            case 11:
                return tp0.T(this.source);
            case 12:
                return tp0.R(this.source);
            case 13:
                return tp0.I(this.source);
            case 14:
                return tp0.b(this.source);
            case 15:
                return tp0.L(this.source);
            case 16:
                return tp0.d(this.source);
            default:
                return tp0.O(this.source);
        }
    }
}
