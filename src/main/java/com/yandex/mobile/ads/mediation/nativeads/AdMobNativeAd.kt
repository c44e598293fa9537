/*
 * Presents a loaded NativeAd and its assets as a MediatedNativeAd. Binding and unbinding views are
 * delegated to the AdMobAdRenderer, and destroy releases the NativeAd itself.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class AdMobNativeAd(
    private val nativeAd: NativeAd,
    private val adRenderer: AdMobAdRenderer,
    override val mediatedNativeAdAssets: MediatedNativeAdAssets
) : MediatedNativeAd {

    override fun bindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.render(viewBinder)
    }

    override fun unbindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.clean(viewBinder)
    }

    override fun destroy() {
        nativeAd.destroy()
    }

}
