/*
 * Runnable that calls a() on the captured mf4 delegate when kind is 0, and b() for any other kind.
 */
package app.dispatch4;

import yads.mf4;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final mf4 delegate;

    /**
     * A null delegate is accepted here and throws only when run executes.
     */
    public RunnableDispatcher(mf4 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                delegate.a();
                break;
            default:
                delegate.b();
                break;
        }
    }
}
