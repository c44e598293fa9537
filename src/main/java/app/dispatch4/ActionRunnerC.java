/*
 * Forwards an r13 callback to si0 with a captured owner, boolean flag and int level, choosing the
 * overload by kind. Kinds 0 and 1 call si0.b and si0.a with flag before level, and every other
 * kind calls the si0.a overload that takes level before flag.
 */
package app.dispatch4;

import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;

public final class ActionRunnerC implements r13 {
    public final int kind;
    public final oe_2 owner;
    public final int level;
    public final boolean flag;

    /**
     * Fixes kind at 2, so instances built with this constructor always take the default branch in
     * invoke.
     */
    public ActionRunnerC(int level, oe_2 owner, boolean flag) {
        this.kind = 2;
        this.owner = owner;
        this.level = level;
        this.flag = flag;
    }

    public ActionRunnerC(oe_2 owner, boolean flag, int level, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.level = level;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0: {
                int level = this.level;
                boolean flag = this.flag;
                qe_2 event = (qe_2) value;
                si0.b(owner, flag, level, event);
                break;
            }
            case 1: {
                int level = this.level;
                boolean flag = this.flag;
                qe_2 event = (qe_2) value;
                si0.a(owner, flag, level, event);
                break;
            }
            default: {
                boolean flag = this.flag;
                int level = this.level;
                qe_2 event = (qe_2) value;
                // The argument order level, then flag, selects a different si0.a overload from the
                // one called in case 1.
                si0.a(owner, level, flag, event);
                break;
            }
        }
    }
}
