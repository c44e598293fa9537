// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's myTarget mediation adapter, which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.mytarget;

import com.my.target.nativeads.NativeAd;

/** A mediated myTarget native ad's listener; no ad is ever loaded here. */
public class u_2 {
    public static Object a(u_2 listener, NativeAd ad) {
        return null;
    }
}
