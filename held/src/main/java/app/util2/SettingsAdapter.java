/*
 * Binds a ContextAwareBase to the given ConfigSource as its context.
 */
package app.util2;

import config.ConfigSource;

import logging.ContextAwareBase;

public final class SettingsAdapter extends ContextAwareBase {
    public SettingsAdapter(ConfigSource configSource) {
        setContext(configSource);
    }
}
