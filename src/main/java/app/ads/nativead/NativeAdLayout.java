package app.ads.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * RelativeLayout subclass that adds only a context constructor and no behaviour of its own.
 */
public final class NativeAdLayout extends RelativeLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
