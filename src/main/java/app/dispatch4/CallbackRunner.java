/*
 * Runnable that hands a stored zh0 argument to one of two methods on a cm_2 target, picked by the
 * kind code fixed at construction.
 */
package app.dispatch4;

import yads.cm_2;
import yads.zh0;

public final class CallbackRunner implements Runnable {
    public final cm_2 target;
    public final int kind;
    public final zh0 argument;

    public CallbackRunner(cm_2 target, zh0 argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only kind 0 calls d; every other value, negatives included, falls to c.
        switch (this.kind) {
            case 0:
                this.target.d(this.argument);
                return;
            default:
                this.target.c(this.argument);
                return;
        }
    }
}
