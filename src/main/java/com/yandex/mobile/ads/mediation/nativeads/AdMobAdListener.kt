/*
 * Adapts Google Mobile Ads AdListener callbacks to a MediatedNativeAdapterListener. Clicks,
 * impressions and load failures are forwarded, while open and close events are ignored. A failure
 * code, whether it arrives alone or inside a LoadAdError, is translated by the error converter
 * before it is reported.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter

class AdMobAdListener(
    private val adMobAdapterErrorConverter: AdMobAdapterErrorConverter,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener
) : AdListener() {

    override fun onAdClosed() = Unit

    override fun onAdOpened() = Unit

    /**
     * A single click is reported twice, first as a click and then as leaving the application, in
     * that order.
     */
    override fun onAdClicked() {
        mediatedNativeAdapterListener.onAdClicked()
        mediatedNativeAdapterListener.onAdLeftApplication()
    }

    // Google Mobile Ads 19.0.1 reports a failure by its code alone.
    override fun onAdFailedToLoad(errorCode: Int) = onAdFailedToLoad(LoadAdError(errorCode))

    fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val yandexAdError = adMobAdapterErrorConverter.convertAdMobErrorCode(loadAdError.code)
        mediatedNativeAdapterListener.onAdFailedToLoad(yandexAdError)
    }

    override fun onAdImpression() {
        mediatedNativeAdapterListener.onAdImpression()
    }
}
