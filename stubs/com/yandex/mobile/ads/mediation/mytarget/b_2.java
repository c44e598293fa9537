// Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's myTarget mediation adapter, which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.mytarget;

/** A mediated myTarget ad's adapter; no ad is ever loaded here. */
public class b_2 {
}
