/*
 * Contract for objects that feed a MessageDigest for cache keys, sharing UTF-8 as the charset for
 * key text.
 */
package image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface OptionKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    boolean equals(Object obj);

    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
