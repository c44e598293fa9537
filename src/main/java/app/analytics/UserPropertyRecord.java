package app.analytics;

/**
 * A stored user property as UserProperty's constructor takes it: where it came from, its name,
 * when it was set and its value.
 */
public final class UserPropertyRecord {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserPropertyRecord(String origin, String name, long timestamp, Object value) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
