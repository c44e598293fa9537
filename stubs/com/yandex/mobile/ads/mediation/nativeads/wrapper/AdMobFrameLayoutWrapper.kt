// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

/** Wraps a frame layout's ad into AdMob's ad view; no ad is shown here, so the view is left as it is. */
class AdMobFrameLayoutWrapper {
    fun wrapAdView(adView: FrameLayout, adMobView: NativeAdView, mediationDataParser: AdMobMediationDataParser) = Unit

    fun unwrapAdView(adView: FrameLayout) = Unit
}
