/*
 * Runnable that, when run, delivers a captured exception to a cm_2 target through one of two
 * methods picked by kind.
 */
package app.dispatch4;

import yads.cm_2;

public final class ExceptionNotifier implements Runnable {
    public final cm_2 target;
    public final Exception error;
    public final int kind;

    public ExceptionNotifier(cm_2 target, Exception exc, int i) {
        this.kind = i;
        this.target = target;
        this.error = exc;
    }

    @Override
    public final void run() {
        // Kind 0 calls c and every other kind calls d, the reverse of the mapping CallbackRunner
        // uses on the same target type.
        switch (this.kind) {
            case 0:
                this.target.c(this.error);
                return;
            default:
                this.target.d(this.error);
                return;
        }
    }
}
