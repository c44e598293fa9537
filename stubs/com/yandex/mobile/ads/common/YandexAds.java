// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.common;

import android.content.Context;

/** The ad SDK's entry point; there is no ad service here, so it is ready at once. */
public final class YandexAds {
    private YandexAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
