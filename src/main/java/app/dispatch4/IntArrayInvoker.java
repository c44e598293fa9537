/*
 * Function1 that takes an int array and passes it, together with a stored g7.f0_2 target, to one
 * of six static methods in a12, af5 and ot4, picked by kind.
 */
package app.dispatch4;

import yads.a12;
import yads.af5;
import yads.ot4;

public final class IntArrayInvoker implements kotlin.jvm.functions.Function1 {
    public final g7.f0_2 target;
    public final int kind;

    public IntArrayInvoker(g7.f0_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts the argument to int[], so any other non-null type throws
        // ClassCastException; any kind above 4 or below 0 goes to ot4.a.
        switch (this.kind) {
            case 0:
                return a12.a(this.target, (int[]) obj);
            case 1:
                return a12.b(this.target, (int[]) obj);
            case 2:
                return af5.a(this.target, (int[]) obj);
            case 3:
                return af5.b(this.target, (int[]) obj);
            case 4:
                return ot4.b(this.target, (int[]) obj);
            default:
                return ot4.a(this.target, (int[]) obj);
        }
    }
}
