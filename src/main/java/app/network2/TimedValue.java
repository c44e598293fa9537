package app.network2;

/**
 * Holds an interval, a last-run time that starts at Long.MIN_VALUE, and a lock object.
 */
public final class TimedValue {
    public long interval;
    public long lastRunTime = Long.MIN_VALUE;
    public final Object lock = new Object();

    public TimedValue(long interval) {
        this.interval = interval;
    }
}
