/*
 * Stores two ints and an untyped target and forwards them. a casts the target to gq and passes it
 * both ints plus its own argument. invoke casts the target to oe_2 and hands it, both ints and a
 * qe_2 to si0.a.
 */
package app.dispatch4;

import yads.e05;
import yads.gq;
import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;

public final class ScaledValueInvoker implements e05, r13 {
    public final Object target;
    public final int first;
    public final int second;

    /**
     * The target's type is not checked here; a wrong type throws ClassCastException only when a or
     * invoke runs.
     */
    public ScaledValueInvoker(int i, int i2, Object obj) {
        this.target = obj;
        this.first = i;
        this.second = i2;
    }

    public int a(int i) {
        return ((gq) this.target).a(this.first, this.second, i);
    }

    @Override
    public void invoke(Object obj) {
        oe_2 receiver = (oe_2) this.target;
        int i = this.second;
        qe_2 argument = (qe_2) obj;
        si0.a(receiver, this.first, i, argument);
    }
}
