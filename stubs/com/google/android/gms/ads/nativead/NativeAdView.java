// Stand-in for Google Mobile Ads' NativeAdView (SDK 20 and later; the served 19.0.1 has none): the
// frame a native ad's views are registered in, as a plain FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
