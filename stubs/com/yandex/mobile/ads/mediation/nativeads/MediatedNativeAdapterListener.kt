// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads

/** Told by a mediation adapter which kind of native ad it loaded. */
interface MediatedNativeAdapterListener {
    fun onAppInstallAdLoaded(mediatedNativeAd: MediatedNativeAd)

    fun onContentAdLoaded(mediatedNativeAd: MediatedNativeAd)
}
