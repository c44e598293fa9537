/*
 * Turns a decoded resource into another one by kind. Kind 0, shared as IDENTITY, returns the
 * resource untouched. Every other kind reads the encoded bytes held by a GIF drawable's frame
 * loader and returns them as a ByteArrayResource, reusing the backing array only when it covers
 * the whole buffer.
 */
package app.loader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.buffer.BufferPools;

import app.cache.Resource;

import app.gif.GifDrawable;
import app.gif.GifFrameLoader;

import app.resource.ByteArrayResource;

import app.util.ByteArraySlice;

import image.options.Options;

public final class ByteBufferTransformer implements ResourceTransformer {

    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
    public final int kind;


    public ByteBufferTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource transform(Resource data, Options options) {
        switch (kind) {
            case 0:
                return data;
            default:
                // Copies the raw GIF bytes out of the decoder's buffer.
                GifFrameLoader fl = (GifFrameLoader) ((GifDrawable) data.get()).state.frameLoader;
                ByteBuffer byteBuffer = fl.gifDecoder.data.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferPools.bufferRef;
                ByteArraySlice slice;
                // A slice records offset and limit only for a writable buffer backed by an
                // accessible array.
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    slice = new ByteArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    slice = null;
                }
                byte[] bytes;
                // Example: a 100-byte array at offset 0 with limit 100 is handed out as is; offset
                // 4 or limit 90 falls to the copy.
                if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.data).length) {
                    bytes = byteBuffer.array();
                } else {
                    // The copy reads through a separate view rewound to 0, so the position of the
                    // decoder's data buffer is not moved.
                    ByteBuffer readOnly = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[readOnly.limit()];
                    ((Buffer) readOnly).position(0);
                    readOnly.get(bytes);
                }
                return new ByteArrayResource(bytes);
        }
    }
}
