/*
 * Exposes one shared DefaultConfig, created once at class load, as EMPTY.
 */
package app.defaults;

public final class DefaultValues {
    public static final DefaultConfig EMPTY = new DefaultConfig();
}
