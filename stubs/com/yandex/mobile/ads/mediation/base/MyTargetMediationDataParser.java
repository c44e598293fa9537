// Stand-in for the Yandex Mobile Ads mediation adapters (com.yandex.mobile.ads.mediation), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.base;

/** Reads the mediation network's settings; there is no mediation network here, so every setting is absent. */
public class MyTargetMediationDataParser {
    public Integer parseServerAdWidth() {
        return null;
    }

    public Integer parseServerAdHeight() {
        return null;
    }

    public Integer parseLocalAdWidth() {
        return null;
    }

    public Integer parseLocalAdHeight() {
        return null;
    }
}
