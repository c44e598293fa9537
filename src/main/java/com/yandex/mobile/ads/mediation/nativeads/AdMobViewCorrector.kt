/*
 * Pairs a given view with a NativeAdView through a wrapper chosen by AdMobViewWrapperProvider, and
 * later undoes that pairing. cleanAdView and correctAdView use the same choice, so a view is
 * unwrapped by the same kind of wrapper that wrapped it, as long as the provider picks the same
 * wrapper for it both times.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobCustomViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobFrameLayoutWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapperProvider

class AdMobViewCorrector {

    private val wrapperProvider = AdMobViewWrapperProvider()

    fun cleanAdView(adView: View) {
        when (val adViewWrapper = wrapperProvider.getAdMobWrapper(adView)) {
            is AdMobCustomViewWrapper -> {
                adViewWrapper.unwrapAdView(adView)
            }
            is AdMobFrameLayoutWrapper -> {
                // The frame-layout wrapper is used only when the view really is a FrameLayout.
                // Otherwise, and for any other wrapper result, the view is left as it is.
                if (adView is FrameLayout) {
                    adViewWrapper.unwrapAdView(adView)
                }
            }
        }
    }

    fun correctAdView(
        adView: View,
        adMobView: NativeAdView,
        mediationDataParser: AdMobMediationDataParser
    ) {
        when (val adViewWrapper = wrapperProvider.getAdMobWrapper(adView)) {
            is AdMobCustomViewWrapper -> {
                adViewWrapper.wrapAdView(adView, adMobView, mediationDataParser)
            }
            is AdMobFrameLayoutWrapper -> {
                // This is the same FrameLayout check as in cleanAdView, which keeps wrapping and
                // unwrapping symmetric.
                if (adView is FrameLayout) {
                    adViewWrapper.wrapAdView(adView, adMobView, mediationDataParser)
                }
            }
        }
    }
}
