/*
 * Firebase Provider whose get returns the result of one of ten static tp0 methods applied to the
 * stored source, selected by the kind code. ProviderInvoker does the same through Function0 for a
 * different set of tp0 methods.
 */
package app.dispatch4;

import yads.tp0;

public final class GetterInvoker implements com.google.firebase.inject.Provider {
    public final int kind;
    public final tp0 source;

    public GetterInvoker(tp0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 8 map one to one; any other value returns B.
        switch (this.kind) {
            case 0:
                return tp0.P(this.source);
            case 1:
                return tp0.E(this.source);
            case 2:
                return tp0.n(this.source);
            case 3:
                return tp0.q(this.source);
            case 4:
                return tp0.r(this.source);
            case 5:
                return tp0.h(this.source);
            case 6:
                return tp0.j(this.source);
            case 7:
                return tp0.k(this.source);
            case 8:
                return tp0.w(this.source);
            default:
                return tp0.B(this.source);
        }
    }
}
