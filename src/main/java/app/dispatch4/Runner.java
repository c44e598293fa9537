/*
 * Runnable that, when run, calls one of three static z94 methods on the stored target.
 */
package app.dispatch4;

import yads.z94;

public final class Runner implements Runnable {
    public final int kind;
    public final z94 target;

    public Runner(z94 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 runs b and kind 1 runs a; any other value runs c.
        switch (this.kind) {
            case 0:
                z94.b(this.target);
                return;
            case 1:
                z94.a(this.target);
                return;
            default:
                z94.c(this.target);
                return;
        }
    }
}
