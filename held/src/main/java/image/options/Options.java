/*
 * Holds option values keyed by Option and folds them into a MessageDigest for disk cache keys; an
 * option with no stored entry reads as its default value.
 */
package image.options;

import java.security.MessageDigest;

public final class Options implements OptionKey {
    public final jb.c_2 values = new jb.c_2(0);

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Visits entries in the index order of values, so the digest depends on that order as well
        // as on the entries themselves.
        for (int i = 0; i < this.values.e; i++) {
            Option option = (Option) this.values.f(i);
            Object j = this.values.j(i);
            KeyUpdater keyUpdater = option.updater;
            // The key bytes are encoded once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(OptionKey.CHARSET);
            }
            keyUpdater.update(option.keyBytes, j, messageDigest);
        }
    }

    public final Object get(Option option) {
        // containsKey, not a null check, decides here, so a stored null is returned instead of the
        // default.
        return this.values.containsKey(option) ? this.values.get(option) : option.value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
