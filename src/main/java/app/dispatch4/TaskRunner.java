/*
 * Runnable that, when run, calls one of three static pn3 methods on the stored target.
 */
package app.dispatch4;

import yads.pn3;

public final class TaskRunner implements Runnable {
    public final pn3 target;
    public final int kind;

    public TaskRunner(pn3 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs b, kind 1 runs a and any other value runs c, the same layout as Runner.
        switch (this.kind) {
            case 0:
                pn3.b(this.target);
                return;
            case 1:
                pn3.a(this.target);
                return;
            default:
                pn3.c(this.target);
                return;
        }
    }
}
