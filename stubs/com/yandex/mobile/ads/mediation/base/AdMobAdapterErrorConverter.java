// Stand-in for the Yandex Mobile Ads mediation adapters (com.yandex.mobile.ads.mediation), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.base;

import com.yandex.mobile.ads.common.AdRequestError;

/** Turns an AdMob load error code into the mediation's error; AdMob's "no fill" (3) is its "no fill". */
public class AdMobAdapterErrorConverter {
    public AdRequestError convertAdMobErrorCode(int code) {
        return new AdRequestError(code == 3 ? AdRequestError.CODE_NO_FILL : code, "AdMob error " + code);
    }
}
