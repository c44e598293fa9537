package app.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/**
 * FrameLayout subclass whose ad setters currently accept values but do nothing with them.
 */
public final class NativeAdView extends FrameLayout {

    /**
     * Empty body: the scale type is neither stored nor applied.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * Empty body: the media content is neither stored nor displayed.
     */
    public void setMediaContent(MediaContent summaryLoadAction) {
    }

    public NativeAdView(Context context) {
        super(context);
    }
}
