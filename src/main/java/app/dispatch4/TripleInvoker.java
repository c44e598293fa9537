/*
 * Function3 that casts its three arguments to m72, d9_2 and yd3 and passes them, with the stored
 * zm2 source, to zm2.a, b or c as chosen by kind.
 */
package app.dispatch4;

import yads.d9_2;
import yads.m72;
import yads.yd3;
import yads.zm2;

public final class TripleInvoker implements kotlin.jvm.functions.Function3 {
    public final zm2 source;
    public final int kind;

    public TripleInvoker(zm2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kind 0 calls a, kind 1 calls b and any other value calls c; an argument of the wrong
        // type throws ClassCastException before the call is made.
        switch (this.kind) {
            case 0:
                return zm2.a(this.source, (m72) obj, (d9_2) obj2, (yd3) obj3);
            case 1:
                return zm2.b(this.source, (m72) obj, (d9_2) obj2, (yd3) obj3);
            default:
                return zm2.c(this.source, (m72) obj, (d9_2) obj2, (yd3) obj3);
        }
    }
}
