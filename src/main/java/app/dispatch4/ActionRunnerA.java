/*
 * Adapts an r13 callback into one of three static si0 calls, picked by the kind fixed at
 * construction. The owner, source and target captured in the constructor are passed through
 * unchanged, together with the incoming value cast to qe_2. Kind 0 goes to si0.c, kind 1 to si0.a,
 * and every other kind to si0.b.
 */
package app.dispatch4;

import yads.b93;
import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;
import yads.z13;

public final class ActionRunnerA implements r13 {
    public final int kind;
    public final oe_2 owner;
    public final z13 source;
    public final b93 target;

    public ActionRunnerA(oe_2 owner, z13 source, b93 target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0: {
                b93 target = this.target;
                // A value that is not a qe_2 throws ClassCastException here before si0 is reached,
                // while null passes the cast.
                qe_2 event = (qe_2) value;
                si0.c(owner, source, target, event);
                break;
            }
            case 1: {
                b93 target = this.target;
                qe_2 event = (qe_2) value;
                si0.a(owner, source, target, event);
                break;
            }
            default: {
                b93 target = this.target;
                qe_2 event = (qe_2) value;
                si0.b(owner, source, target, event);
                break;
            }
        }
    }
}
