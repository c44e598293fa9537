// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/** Wraps any other ad view into AdMob's ad view; no ad is shown here, so the view is left as it is. */
class AdMobCustomViewWrapper {
    fun wrapAdView(adView: View, adMobView: NativeAdView, mediationDataParser: AdMobMediationDataParser) = Unit

    fun unwrapAdView(adView: View) = Unit
}
