/*
 * Runnable that hands its stored time to a target chosen by kind: kind 0 passes it to a
 * TimedTarget, and every other kind records it on an AppSession's tracker.
 */
package app.analytics;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final long time;
    public final TaskHolder target;

    public DeferredTask(TaskHolder target, long j, int i) {
        this.kind = i;
        this.time = j;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TimedTarget) this.target).handleTime(this.time);
                return;
            // Any kind other than 0 lands here, so target must then be an AppSession or the cast
            // throws ClassCastException.
            default:
                AppSession appSession = (AppSession) this.target;
                ((ClientHolder) appSession.client).getTracker().recordTime(this.time);
                appSession.pending = null;
                return;
        }
    }
}
