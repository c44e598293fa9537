package app.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Abstract image asset of a native ad. Subclasses supply its drawable, URI, scale, orientation and
 * an options int.
 */
public abstract class NativeAdImage {
    public abstract Drawable getDrawable();

    public abstract double getScale();

    public abstract Uri getUri();

    public abstract int getOrientation();

    public abstract int getOptions();
}
