/*
 * Kotlin Function0 that returns the result of a static qy2 method, chosen by kind, applied to the
 * captured qy2 source.
 */
package app.dispatch4;

import yads.qy2;

public final class ValueSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 28 each map to one method, but the names are not in sequence: for instance, 12
     * calls H but 13 calls G, and 17 and 18 call x and y. Look up the case rather than infer it.
     * Every other kind, negative included, reaches qy2.T.
     */
    public final int kind;
    public final qy2 source;

    /**
     * Neither argument is checked, so a null source is handed to qy2 on every invoke.
     */
    public ValueSupplier(qy2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each branch returns directly, so exactly one qy2 method runs per invoke.
                return qy2.a(source);
            case 1:
                return qy2.v(source);
            case 2:
                return qy2.w(source);
            case 3:
                return qy2.z(source);
            case 4:
                return qy2.A(source);
            case 5:
                return qy2.B(source);
            case 6:
                return qy2.C(source);
            case 7:
                return qy2.D(source);
            case 8:
                return qy2.E(source);
            case 9:
                return qy2.F(source);
            case 10:
                return qy2.c(source);
            case 11:
                return qy2.h1(source);
            case 12:
                return qy2.H(source);
            case 13:
                return qy2.G(source);
            case 14:
                return qy2.I(source);
            case 15:
                return qy2.J(source);
            case 16:
                return qy2.K(source);
            case 17:
                return qy2.x(source);
            case 18:
                return qy2.y(source);
            case 19:
                return qy2.L(source);
            case 20:
                return qy2.M(source);
            case 21:
                return qy2.N(source);
            case 22:
                return qy2.k(source);
            case 23:
                return qy2.d(source);
            case 24:
                return qy2.O(source);
            case 25:
                return qy2.P(source);
            case 26:
                return qy2.Q(source);
            case 27:
                return qy2.R(source);
            case 28:
                return qy2.S(source);
            default:
                return qy2.T(source);
        }
    }
}
