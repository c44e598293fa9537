/*
 * Message body tagged by mType: 0 for text held in getAsString, 1 for a byte array, which must be
 * non-null and leaves getAsString null.
 */
package web.messaging;

import java.util.Objects;

public final class MessagePayload {
    public final String getAsString;
    public final int mType;

    public MessagePayload(String str) {
        this.getAsString = str;
        this.mType = 0;
    }

    public MessagePayload(byte[] bArr) {
        Objects.requireNonNull(bArr);
        this.getAsString = null;
        this.mType = 1;
    }
}
