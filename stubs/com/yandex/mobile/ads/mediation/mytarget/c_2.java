// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's myTarget mediation adapter, which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.mytarget;

/** Passes adapter events on; there are none here. */
public class c_2 {
    public static Object a(b_2 owner, b_2 adapter) {
        return null;
    }
}
