// Stand-in for the Yandex Mobile Ads mediation SDK (com.yandex.mobile.ads), which can't be had here: only the members this project calls.
package com.yandex.mobile.ads.mediation.nativeads

import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

/** A native ad loaded through a mediation adapter. */
interface MediatedNativeAd {
    val mediatedNativeAdAssets: MediatedNativeAdAssets

    fun bindNativeAd(viewBinder: NativeAdViewBinder)

    fun unbindNativeAd(viewBinder: NativeAdViewBinder)

    fun destroy()
}
