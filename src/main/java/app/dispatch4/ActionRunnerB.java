/*
 * Routes an r13 callback to si0.b when kind is 0 and to si0.a for any other kind, passing the
 * captured owner, view and sink with the incoming value cast to qe_2.
 */
package app.dispatch4;

import yads.ei0;
import yads.h62;
import yads.oe_2;
import yads.qe_2;
import yads.r13;
import yads.si0;

public final class ActionRunnerB implements r13 {
    public final int kind;
    public final oe_2 owner;
    public final h62 view;
    public final ei0 sink;

    /**
     * The kind argument is stored as given with no range check, so any non-zero value selects the
     * si0.a branch.
     */
    public ActionRunnerB(oe_2 owner, h62 view, ei0 sink, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.sink = sink;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0: {
                ei0 sink = this.sink;
                qe_2 event = (qe_2) value;
                si0.b(owner, view, sink, event);
                break;
            }
            default: {
                ei0 sink = this.sink;
                qe_2 event = (qe_2) value;
                si0.a(owner, view, sink, event);
                break;
            }
        }
    }
}
