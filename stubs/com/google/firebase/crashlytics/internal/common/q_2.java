// Crashlytics' named thread factory's runnable under its obfuscated name (an anonymous
// BackgroundPriorityRunnable in ExecutorUtils): runs the wrapped runnable at background priority.
package com.google.firebase.crashlytics.internal.common;

public final class q_2 extends BackgroundPriorityRunnable {
    private final Runnable runnable;

    public q_2(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void onRun() {
        runnable.run();
    }
}
