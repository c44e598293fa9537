/*
 * Creates threads whose names combine a fixed prefix, the configured name and a running counter,
 * and passes the factory itself to each FactoryThread along with the task.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

import threads.FactoryThread;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;
    public int threadCount;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        final Thread result =
                new FactoryThread(this, runnable, "glide-" + threadName + "-thread-" + threadCount);
        threadCount++;
        return result;
    }
}
