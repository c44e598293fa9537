/*
 * Lets callers start or stop an implementation and ask whether it is currently started.
 */
package logging;

public interface Lifecycle {
    void start();

    void stop();

    boolean isStarted();
}
