/*
 * Receives a loaded NativeAd, builds its mediated assets and an AdMobAdRenderer, and wraps all
 * three in an AdMobNativeAd. That object is then handed to the adapter listener as either an
 * app-install ad or a content ad.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer

class AdMobAdLoadedListener(
    private val mediatedAdAssetsCreator: AdMobMediatedAdAssetsCreator,
    private val mediationDataParser: AdMobMediationDataParser,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val mediatedAssets = mediatedAdAssetsCreator.createMediatedNativeAdAssets(nativeAd)

        val nativeAdRenderer = AdMobAdRenderer(nativeAd, mediationDataParser)
        val admobNativeAd: MediatedNativeAd = AdMobNativeAd(nativeAd, nativeAdRenderer, mediatedAssets)

        // The kind depends only on the assets: the creator sets a rating only for a non-null,
        // nonzero star rating. For example, a star rating of 4.5 gives an app-install ad, while
        // 0.0 or no rating gives a content ad.
        if (isAppInstallAd(mediatedAssets)) {
            mediatedNativeAdapterListener.onAppInstallAdLoaded(admobNativeAd)
        } else {
            mediatedNativeAdapterListener.onContentAdLoaded(admobNativeAd)
        }
    }

    private fun isAppInstallAd(mediatedNativeAdAssets: MediatedNativeAdAssets): Boolean {
        return mediatedNativeAdAssets.rating != null
    }
}
