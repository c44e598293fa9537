/*
 * Function0 that returns the result of one of twelve static zm2 methods applied to the stored
 * source, picked by the kind code. TripleInvoker works on the same zm2 type but calls a, b and c
 * overloads that take three more arguments.
 */
package app.dispatch4;

import yads.zm2;

public final class IndexedInvoker implements kotlin.jvm.functions.Function0 {
    public final zm2 source;
    public final int kind;

    public IndexedInvoker(zm2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 10 are explicit; any other value, such as 11 or 99, returns d.
        switch (this.kind) {
            case 0:
                return zm2.e(this.source);
            case 1:
                return zm2.h(this.source);
            case 2:
                return zm2.c(this.source);
            case 3:
                return zm2.b(this.source);
            case 4:
                return zm2.i(this.source);
            case 5:
                return zm2.k(this.source);
            case 6:
                return zm2.a(this.source);
            case 7:
                return zm2.l(this.source);
            case 8:
                return zm2.j(this.source);
            case 9:
                return zm2.f(this.source);
            case 10:
                return zm2.g(this.source);
            default:
                return zm2.d(this.source);
        }
    }
}
