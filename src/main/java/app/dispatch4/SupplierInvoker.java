/*
 * Function0 that returns gy0.a of the stored source for kind 0 and gy0.b for every other kind
 * value.
 */
package app.dispatch4;

import yads.gy0;

public final class SupplierInvoker implements kotlin.jvm.functions.Function0 {
    public final gy0 source;
    public final int kind;

    public SupplierInvoker(gy0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return gy0.a(this.source);
            default:
                return gy0.b(this.source);
        }
    }
}
