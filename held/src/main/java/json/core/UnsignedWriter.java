/*
 * Writes bytes, shorts, ints and longs as unsigned decimal text, passing kind 6 to its base. The
 * unsigned flag chooses quoted over plain output; it does not change signedness, since every value
 * is written unsigned either way.
 */
package json.core;

import app.util3.MultiTypeCallback;
import encoding.JsonWriterBuffer;

public final class UnsignedWriter extends MultiTypeCallback {
    public final boolean unsigned;

    public UnsignedWriter(JsonWriterBuffer jsonWriterBuffer, boolean unsigned) {
        super(jsonWriterBuffer, 6);
        this.unsigned = unsigned;
    }

    @Override
    public final void writeByte(byte b) {
        if (this.unsigned) {
            // Masking drops sign extension, so byte -1 is written as 255.
            writeQuotedString(String.valueOf(b & 255));
        } else {
            writeString(String.valueOf(b & 255));
        }
    }

    @Override
    public final void writeInt(int i) {
        boolean quoted = this.unsigned;
        // E.g. -1 becomes 4294967295, and writeLong likewise turns -1 into 18446744073709551615.
        String unsignedString = Integer.toUnsignedString(i);
        if (quoted) {
            writeQuotedString(unsignedString);
        } else {
            writeString(unsignedString);
        }
    }

    @Override
    public final void writeLong(long value) {
        boolean quoted = this.unsigned;
        String unsignedString = Long.toUnsignedString(value);
        if (quoted) {
            writeQuotedString(unsignedString);
        } else {
            writeString(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        if (this.unsigned) {
            // Short -1 masks to 65535.
            writeQuotedString(String.valueOf(s & 65535));
        } else {
            writeString(String.valueOf(s & 65535));
        }
    }
}
