/*
 * Writes a key's encoded bytes and its value into a MessageDigest.
 */
package image.options;

import java.security.MessageDigest;

public interface KeyUpdater {
    void update(byte[] bArr, Object obj, MessageDigest messageDigest);
}
