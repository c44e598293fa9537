/*
 * A named option whose identity is its non-empty key alone, carrying a default value and a
 * KeyUpdater that writes it into a cache digest; two options with equal keys are equal whatever
 * their values or updaters.
 */
package image.options;

import android.text.TextUtils;

import app.factory2.KindDispatcher;
import helpers.StringBuilderUtils;

public final class Option {
    public static final KindDispatcher DEFAULT_UPDATER = new KindDispatcher(14);
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so a write made on one thread is seen
     * by others.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = keyUpdater;
    }

    /**
     * Takes the value first and the key second, and always uses DEFAULT_UPDATER.
     */
    public static Option of(Object obj, String str) {
        return new Option(str, obj, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
