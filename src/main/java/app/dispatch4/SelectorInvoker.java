/*
 * Function0 that returns xm2.b, xm2.c or xm2.a applied to the stored source, for kind 0, kind 1 or
 * any other kind respectively.
 */
package app.dispatch4;

import yads.xm2;

public final class SelectorInvoker implements kotlin.jvm.functions.Function0 {
    public final xm2 source;
    public final int kind;

    public SelectorInvoker(xm2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return xm2.b(this.source);
            case 1:
                return xm2.c(this.source);
            default:
                return xm2.a(this.source);
        }
    }
}
