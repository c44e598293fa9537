/*
 * Reads an image's orientation from a stream, given a pool argument, and its Glide image type from
 * a byte buffer or a stream.
 */
package image.options;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

public interface HeaderParser {
    int getOrientation(InputStream inputStream, n1.b_2 arrayPool);

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer);

    ImageHeaderParser$ImageType getType(InputStream inputStream);
}
