/*
 * Bridges AdMob banner callbacks to the mediated banner listener, converting failure codes through
 * the error converter. Clicks, impressions, loads and failures are forwarded; a close is ignored
 * and an open is reported as leaving the application. Once invalidate runs, every forward becomes
 * a no-op because both held references are null.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdMobAdViewListener(
    private var adView: AdView?,
    private val adMobAdapterErrorConverter: AdMobAdapterErrorConverter,
    private var mediatedBannerAdapterListener: MediatedBannerAdapter.MediatedBannerAdapterListener?
) : AdListener() {

    fun invalidate() {
        mediatedBannerAdapterListener = null
        adView = null
    }

    override fun onAdClicked() {
        mediatedBannerAdapterListener?.onAdClicked()
    }

    override fun onAdClosed() = Unit

    // Google Mobile Ads 19.0.1 reports a failure by its code alone.
    override fun onAdFailedToLoad(errorCode: Int) = onAdFailedToLoad(LoadAdError(errorCode))

    fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only the numeric code of the LoadAdError reaches the converter; its message and domain
        // are not passed on.
        val error: AdRequestError = adMobAdapterErrorConverter.convertAdMobErrorCode(loadAdError.code)
        mediatedBannerAdapterListener?.onAdFailedToLoad(error)
    }

    override fun onAdImpression() {
        mediatedBannerAdapterListener?.onAdImpression()
    }

    override fun onAdLoaded() {
        adView?.let { mediatedBannerAdapterListener?.onAdLoaded(it) }
    }

    override fun onAdOpened() {
        mediatedBannerAdapterListener?.onAdLeftApplication()
    }
}
