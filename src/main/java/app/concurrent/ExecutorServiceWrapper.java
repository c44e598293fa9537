/*
 * Adapts a ThreadPoolExecutor to ExecutorService and AutoCloseable so it can be used in
 * try-with-resources. Each ExecutorService method forwards to the wrapped executor unchanged.
 * close runs a shutdown sequence: it asks for an orderly shutdown, waits until the executor
 * terminates, escalates to shutdownNow on the first interrupt, and re-asserts the interrupt flag
 * at the end.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService, AutoCloseable {
    public static volatile int activeCount;
    /**
     * Ten seconds expressed in milliseconds, that is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * The pool that every call is forwarded to; the wrapper keeps no other per-instance state.
     */
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor e = executor;
            // An executor that has already terminated is left alone, so calling close a second
            // time returns at once.
            boolean terminated = e.isTerminated();
            if (!terminated) {
                boolean interrupted = false;
                // shutdown stops new submissions but lets queued and running tasks finish.
                shutdown();
                // Waits in one-day slices until termination. A wait that times out simply loops
                // again, so close blocks until every task has ended.
                while (!terminated) {
                    try {
                        terminated = e.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException ie) {
                        // Only the first interrupt escalates to shutdownNow, which interrupts
                        // running workers and drops queued tasks; later interrupts just continue
                        // the wait.
                        if (!interrupted) {
                            interrupted = true;
                            shutdownNow();
                        }
                    }
                }
                // The interrupt was caught so that waiting could continue, so the flag is set
                // again for the caller to see.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * This and every method below pass their arguments straight to the executor, with no extra
     * checks or bookkeeping.
     */
    @Override public void execute(Runnable r) {
        executor.execute(r);
    }

    @Override public Future<?> submit(Runnable r) {
        return executor.submit(r);
    }

    @Override public <T> Future<T> submit(Runnable r, T res) {
        return executor.submit(r, res);
    }

    @Override public <T> Future<T> submit(Callable<T> c) {
        return executor.submit(c);
    }

    @Override public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                         long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @Override public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                           long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    @Override public void shutdown() {
        executor.shutdown();
    }

    /**
     * Returns the tasks that were still queued and never started, as reported by the executor.
     */
    @Override public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @Override public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override public String toString() {
        return executor.toString();
    }
}
