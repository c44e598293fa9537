// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/** Shows an AdMob native ad in the binder's views; no ad is loaded here, so there is nothing to show. */
class AdMobAdRenderer(
    private val nativeAd: NativeAd,
    private val mediationDataParser: AdMobMediationDataParser
) {
    fun render(viewBinder: NativeAdViewBinder) = Unit

    fun clean(viewBinder: NativeAdViewBinder) = Unit
}
