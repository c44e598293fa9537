/*
 * Decodes GIF input streams as a ResourceDecoder. handles accepts a stream only when the
 * disableAnimation option is false and the header parsers classify it as GIF. decode then buffers
 * the stream and delegates to bufferDecoder. A failed read yields a null resource.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.cache.Resource;
import app.ui.dialog.DialogUtilsKt;
import memory.ArrayPool;
import image.options.Options;
import image.options.ResourceDecoder;

/**
 * Reads a GIF {@link InputStream} fully into memory and hands the bytes to a {@link ByteBuffer}
 * based decoder.
 */
public final class StreamGifDecoder implements ResourceDecoder {
    public final ByteBufferGifDecoder bufferDecoder;
    public final ArrayList parsers;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder bufferDecoder,
                              ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.bufferDecoder = bufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object input, Options options) {
        InputStream source = (InputStream) input;
        return !(Boolean) options
                .get(GifOptions.disableAnimation)
                && DialogUtilsKt.getImageType(this.parsers, source, this.byteArrayPool)
                == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource decode(Object obj, int width,
                                     int height, Options options) {
        InputStream source = (InputStream) obj;

        byte[] data;
        // Bytes are copied in 16384-byte chunks into a stream that grows as needed, so the whole
        // GIF sits in memory at once.
        ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            // The loop ends only when read returns -1. A zero-byte read writes nothing and loops
            // again.
            for (int read = 0; (read = source.read(buffer)) != -1; ) {
                os.write(buffer, 0, read);
            }
            os.flush();
            data = os.toByteArray();
        } catch (IOException ignored) {
            Log.isLoggable("StreamGifDecoder", 5);
            data = null;
        }

        Resource resource = null;
        if (data != null) {
            // wrap shares the array without copying, and width, height and options pass through
            // unchanged.
            resource = this.bufferDecoder.decode(ByteBuffer.wrap(data), width, height, options);
        }
        return resource;
    }
}
