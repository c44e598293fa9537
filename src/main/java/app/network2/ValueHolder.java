package app.network2;

/**
 * Mutable box for a single object value, which is null until assigned.
 */
public final class ValueHolder {
    public Object value;
}
