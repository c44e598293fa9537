// Stand-in for the Yandex Mobile Ads mediation adapters (com.yandex.mobile.ads.mediation), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in dp. */
public class AdMobScreenSizeProvider {
    public int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
