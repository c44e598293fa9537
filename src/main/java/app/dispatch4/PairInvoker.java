/*
 * Function1 that casts its argument to q41 and passes it, together with the stored p05 target, to
 * cl1.a for kind 0 or to cl1.b for any other kind.
 */
package app.dispatch4;

import yads.cl1;
import yads.p05;
import yads.q41;

public final class PairInvoker implements kotlin.jvm.functions.Function1 {
    public final p05 target;
    public final int kind;

    public PairInvoker(p05 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return cl1.a(this.target, (q41) obj);
            default:
                return cl1.b(this.target, (q41) obj);
        }
    }
}
