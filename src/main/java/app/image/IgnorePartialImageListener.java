/*
 * Returning false makes ImageDecoder abort and throw on incomplete or corrupt input rather than
 * return a partial image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {

    @Override
    public final boolean onPartialImage(final ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
