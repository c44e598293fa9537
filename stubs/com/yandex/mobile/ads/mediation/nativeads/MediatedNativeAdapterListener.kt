// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.common.AdRequestError

/** Told by a mediation adapter which kind of native ad it loaded, and what became of it. */
interface MediatedNativeAdapterListener {
    fun onAppInstallAdLoaded(mediatedNativeAd: MediatedNativeAd)

    fun onContentAdLoaded(mediatedNativeAd: MediatedNativeAd)

    fun onAdClicked()

    fun onAdLeftApplication()

    fun onAdFailedToLoad(error: AdRequestError)

    fun onAdImpression()
}
