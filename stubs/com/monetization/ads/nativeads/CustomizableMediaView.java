// Stand-in for the ad SDK's mediation layer (com.monetization.ads), which can't be had here: only the members this project calls.
package com.monetization.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's media goes in; no media is ever shown here. */
public class CustomizableMediaView extends FrameLayout {
    public CustomizableMediaView(Context context) {
        super(context);
    }

    public CustomizableMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would lay out the media after a size change; there is none. */
    public static void b(CustomizableMediaView view) {
    }
}
