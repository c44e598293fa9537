/*
 * Holds one SessionHost, fixed at construction and exposed as the final source field.
 */
package app.config;

public final class ConfigHolder{
    public ConfigHolder(SessionHost source) {
        this.source = source;
    }

    public final SessionHost source;
}
