/*
 * Creates named threads in one of four styles chosen by kind, which also fixes what delegate and
 * counter hold. Kind 0 wraps the default factory, makes each thread a daemon and names them
 * logback-1, logback-2 and so on; kind 1 wraps the task in q_2 and names threads with a prefix
 * plus an AtomicLong count; kind 2 wraps the task in SafeRunnable and gives every thread the same
 * fixed name; kind 3 builds plain threads named AdWorker(prefix) #n.
 */
package app.util2;

import animation3.Helpers;

import threading.SafeRunnable;

import com.google.firebase.crashlytics.internal.common.q_2;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * delegate holds either a ThreadFactory or a name prefix String, and counter an AtomicInteger,
     * an AtomicLong or a fixed name String, depending on kind; the casts in newThread rely on this
     * pairing.
     */
    public final Object delegate;
    public final Serializable counter;
    public final int kind;

    public NamedThreadFactory() {
        kind = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) this.counter;
                Thread newThread = ((ThreadFactory) this.delegate).newThread(runnable);
                // Daemon threads do not keep the JVM running once all other threads finish.
                if (!newThread.isDaemon()) {
                    newThread.setDaemon(true);
                }
                newThread.setName("logback-" + atomicInteger.getAndIncrement());
                return newThread;
            case 1:
                q_2 wrapped = new q_2(runnable);
                Thread newThread2 = Executors.defaultThreadFactory().newThread(wrapped);
                newThread2.setName((String) this.delegate + ((AtomicLong) this.counter).getAndIncrement());
                return newThread2;
            case 2:
                SafeRunnable safeRunnable = new SafeRunnable(runnable, 2);
                Thread newThread3 = ((ThreadFactory) this.delegate).newThread(safeRunnable);
                newThread3.setName((String) this.counter);
                return newThread3;
            default:
                // The counter starts at 1, so the first thread for prefix "x" is named
                // "AdWorker(x) #1"; the Helpers.addLength result only sets the builder's initial
                // capacity.
                int andIncrement = ((AtomicInteger) this.counter).getAndIncrement();
                int length = String.valueOf(andIncrement).length();
                String str = (String) this.delegate;
                String sb = new StringBuilder(Helpers.addLength(12, length, str)).append("AdWorker(").append(str).append(") #").append(andIncrement).toString();
                return new Thread(runnable, sb);
        }
    }

    /**
     * The AtomicLong is kept by reference, so factories given the same instance share one
     * numbering sequence.
     */
    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.kind = 1;
        this.delegate = str;
        this.counter = atomicLong;
    }

    /**
     * Any kind other than 3 takes the default branch and stores str as a fixed thread name, which
     * fits kind 2; with kind 0 or 1, counter would be a String that newThread's casts for those
     * kinds cannot accept.
     */
    public NamedThreadFactory(String str, int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.delegate = str;
                this.counter = new AtomicInteger(1);
                return;
            default:
                this.delegate = Executors.defaultThreadFactory();
                this.counter = str;
                return;
        }
    }
}
